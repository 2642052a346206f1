/*
 * Takes a string returned by a WebView script and treats the text after the first comma as Base64
 * image data. It decodes that data into a Bitmap and passes the Bitmap to the wrapped function. If
 * the string has no comma, nothing happens and the function is never called.
 */
package app.draw.web;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.webkit.ValueCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BitmapCallback implements ValueCallback<String> {
    public final Function1<? super Bitmap, Unit> callback;
    public BitmapCallback(Function1<? super Bitmap, Unit> function) {
        this.callback = function;
    }

    @Override  // android.webkit.ValueCallback
    public void onReceiveValue(String result) {
        // A null result from the WebView throws here, before any splitting is done.
        Intrinsics.checkNotNullExpressionValue(result, "result");
        // Splitting with limit 0 keeps every part. For input "header,AAAA", part 1 is "AAAA"; any
        // text after a second comma is dropped.
        if (StringsKt.split(result, new String[]{","}, false, 0).size() > 1) {
            byte[] bytes = Base64.decode(StringsKt.split(result, new String[]{","}, false, 0).get(1), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // decodeByteArray returns null when the bytes are not a decodable image, so this check
            // throws before the callback runs.
            Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
            callback.invoke(bitmap);
        }
    }
}

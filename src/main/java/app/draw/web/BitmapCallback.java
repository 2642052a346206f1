package app.draw.web;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.webkit.ValueCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Passes a bitmap to callback only when the script result yields more than one piece.
 */
public final class BitmapCallback implements ValueCallback<String> {
    public final Function1<? super Bitmap, Unit> callback;
    public BitmapCallback(Function1<? super Bitmap, Unit> function) {
        this.callback = function;
    }

    @Override  // android.webkit.ValueCallback
    public void onReceiveValue(String obj) {
        String str2 = (String) obj;
        Intrinsics.checkNotNullExpressionValue(str2, "result");
        if (StringsKt.split(str2, new String[]{","}, false, 0).size() > 1) {
            // Element 1 is Base64-decoded; BitmapFactory returns null for bytes it cannot decode.
            byte[] decode = Base64.decode((String) StringsKt.split(str2, new String[]{","}, false, 0).get(1), 0);
            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            Function1<? super Bitmap, Unit> function = callback;
            Intrinsics.checkNotNullExpressionValue(decodeByteArray, "bitmap");
            function.invoke(decodeByteArray);
        }
    }
}

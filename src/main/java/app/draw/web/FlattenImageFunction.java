package app.draw.web;

import android.content.Context;
import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Handles a yes/no answer. On true it asks the page for its flattened image and sends the result
 * through BitmapCallback into ClearBitmapFunction, which saves the image and clears the canvas.
 * ClearBitmapFunction reads this object's webClient, webView and context through its owner field,
 * so all three must be set when the script result arrives.
 */
public final class FlattenImageFunction extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final MenuWebClient webClient;
    public final WebView webView;
    public final Context context;
    @Override
    public Unit invoke(Boolean result) {
        // The Boolean is unboxed here, so a null answer throws a NullPointerException. A false
        // answer skips the whole step and changes nothing.
        if (result) {
            ClearBitmapFunction callback = new ClearBitmapFunction(this);
            // A null webClient throws NullPointerException, while a null webView does nothing.
            if (webClient == null) {
                throw null;
            }

            if (webView != null) {
                BitmapCallback bitmapCallback = new BitmapCallback(callback);
                // The flattened image arrives later, through bitmapCallback, after the page script
                // has finished.
                webView.evaluateJavascript("getFlattenedImage(false);", bitmapCallback);
            }
        }

        return Unit.INSTANCE;
    }

    public FlattenImageFunction(MenuWebClient webClient, WebView webView, Context context) {
        super(1);
        this.webClient = webClient;
        this.webView = webView;
        this.context = context;
    }
}

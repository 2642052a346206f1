package app.draw.web;

import android.content.Context;
import android.webkit.WebView;

/**
 * Acts only on true: asks the page for getFlattenedImage(false) and sends the decoded bitmap to
 * ClearBitmapFunction.
 */
public final class FlattenImageFunction extends c.g.b.c_2 implements c.g.a.a_2<Boolean, c.c_2> {
    public final MenuWebClient item;
    public final WebView webView;
    public final Context context;
@Override
    public c.c_2 b(Boolean result) {
        // A null result throws NullPointerException on unboxing.
        if (result) {
            MenuWebClient item = this.item;
            WebView webView = this.webView;
            ClearBitmapFunction callback = new ClearBitmapFunction(this);
            // A null item throws NullPointerException, while a null webView does nothing.
            if (item == null) {
                throw null;
            }

            if (webView != null) {
                BitmapCallback bitmapCallback = new BitmapCallback(callback);
                webView.evaluateJavascript("getFlattenedImage(false);", bitmapCallback);
            }
        }

        return c.c_2.a;
    }

    public FlattenImageFunction(MenuWebClient item, WebView webView, Context context) {
        super(1);
        this.item = item;
        this.webView = webView;
        this.context = context;
    }
}

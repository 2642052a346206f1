package app.draw.web;

import a.b.k.r;

import android.content.Context;
import android.webkit.WebView;

/**
 * Records a ShareSuccess event with the pair ("activity", app), then offers the review prompt.
 */
public final class ShareSuccessFunction extends c.g.b.c_2 implements c.g.a.a_2<String, c.c_2> {
    public final MenuWebClient item;
    public final WebView webView;
    public final Context context;
@Override
    public c.c_2 b(String app) {
        // app is passed to c.g.b.b_2.c before the event is built.
        c.g.b.b_2.c(app, "app");
        c.a_2<String, String> pair = new c.a_2<>("activity", app);
        this.item.trackEvent(this.webView, "ShareSuccess", r.C0(pair));
        MenuWebClient.showReviewPrompt(this.item, this.context, this.webView);
        return c.c_2.a;
    }

    public ShareSuccessFunction(MenuWebClient item, WebView webView, Context context) {
        super(1);
        this.item = item;
        this.webView = webView;
        this.context = context;
    }
}

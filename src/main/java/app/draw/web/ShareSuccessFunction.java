package app.draw.web;

import android.content.Context;
import android.webkit.WebView;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Called with the name of the app a share went to. It reports a ShareSuccess event to the web
 * client, with that name stored under the key activity, and then asks the same client to show a
 * review prompt.
 */
public final class ShareSuccessFunction extends Lambda<Unit> implements Function1<String, Unit> {
    public final MenuWebClient webClient;
    public final WebView webView;
    public final Context context;
    @Override
    public Unit invoke(String app) {
        // app is passed to Intrinsics.checkNotNullParameter before the event is built.
        Intrinsics.checkNotNullParameter(app, "app");
        this.webClient.trackEvent(this.webView, "ShareSuccess", MapsKt.mapOf(new Pair<>("activity", app)));
        // This is the same prompt step that ClearBitmapFunction runs after a save, here run after
        // a successful share.
        this.webClient.showReviewPrompt(this.context, this.webView);
        return Unit.INSTANCE;
    }

    public ShareSuccessFunction(MenuWebClient webClient, WebView webView, Context context) {
        super(1);
        this.webClient = webClient;
        this.webView = webView;
        this.context = context;
    }
}

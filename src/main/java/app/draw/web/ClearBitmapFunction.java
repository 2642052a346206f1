package app.draw.web;

import android.graphics.Bitmap;

/**
 * Runs with the flattened bitmap in a fixed order: save it, clear the page, then show the review
 * prompt.
 */
public final class ClearBitmapFunction extends c.g.b.c_2 implements c.g.a.a_2<Bitmap, c.c_2> {
    public final FlattenImageFunction owner;

    public ClearBitmapFunction(FlattenImageFunction flattenImageFunction) {
        super(1);
        this.owner = flattenImageFunction;
    }

    @Override  // c.g.a.a_2
    public c.c_2 b(Bitmap bitmap) {
        Bitmap bitmap2 = bitmap;
        c.g.b.b_2.c(bitmap2, "bitmap");
        MenuWebClient.saveBitmap(this.owner.item, bitmap2, this.owner.context);
        this.owner.webView.evaluateJavascript("performClear(true);", null);
        MenuWebClient.showReviewPrompt(this.owner.item, this.owner.context, this.owner.webView);
        return c.c_2.a;
    }
}

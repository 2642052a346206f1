package app.draw.web;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Receives the flattened drawing as a Bitmap and saves it through the owning
 * FlattenImageFunction's web client and context. It then tells the page to clear the canvas and
 * asks the client to show a review prompt, in that order.
 */
public final class ClearBitmapFunction extends Lambda<Unit> implements Function1<Bitmap, Unit> {
    public final FlattenImageFunction owner;

    public ClearBitmapFunction(FlattenImageFunction flattenImageFunction) {
        super(1);
        this.owner = flattenImageFunction;
    }

    @Override  // Function1
    public Unit invoke(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        this.owner.webClient.saveBitmap(bitmap, this.owner.context);
        // The clear runs only after saveBitmap returns, and a null callback means the script's
        // result is not read.
        this.owner.webView.evaluateJavascript("performClear(true);", null);
        this.owner.webClient.showReviewPrompt(this.owner.context, this.owner.webView);
        return Unit.INSTANCE;
    }
}

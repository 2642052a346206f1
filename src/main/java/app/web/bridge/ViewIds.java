/*
 * Exposes the generated resource id of the page's WebView as a constant.
 */
package app.web.bridge;

import com.cyrevia.draw.R;

/**
 * Ids of the views that MainActivity looks up in its layout.
 */
public final class ViewIds {
    public static final int webView = R.id.webView;
}

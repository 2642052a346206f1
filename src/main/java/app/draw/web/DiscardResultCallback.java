package app.draw.web;

import android.webkit.ValueCallback;

/**
 * Shared instance; the script result is dropped.
 */
public final class DiscardResultCallback implements ValueCallback<String> {
    public static final DiscardResultCallback INSTANCE = new DiscardResultCallback();

    @Override  // android.webkit.ValueCallback
    public void onReceiveValue(String result) {
    }
}

package app.draw.web;

import android.webkit.ValueCallback;

/**
 * Shared instance; the script result is dropped.
 */
public final class IgnoreResultCallback implements ValueCallback<String> {
    public static final IgnoreResultCallback INSTANCE = new IgnoreResultCallback();

    @Override  // android.webkit.ValueCallback
    public void onReceiveValue(String result) {
    }
}

package app.draw.web;

import android.webkit.ValueCallback;

/**
 * Shared instance; the script result is cast to String and then dropped.
 */
public final class IgnoreResultCallback<T> implements ValueCallback {
    public static final IgnoreResultCallback INSTANCE = new IgnoreResultCallback<>();

    @Override  // android.webkit.ValueCallback
    public void onReceiveValue(Object obj) {
        String str = (String) obj;
    }
}

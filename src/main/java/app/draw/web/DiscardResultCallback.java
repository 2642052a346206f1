package app.draw.web;

import android.webkit.ValueCallback;

/**
 * Shared instance; the script result is cast to String and then dropped.
 */
public final class DiscardResultCallback<T> implements ValueCallback<String> {
    public static final DiscardResultCallback INSTANCE = new DiscardResultCallback<>();

    @Override  // android.webkit.ValueCallback
    public void onReceiveValue(String obj) {
        String str = (String) obj;
    }
}

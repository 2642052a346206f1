/*
 * Immutable holder for one URL, fixed by its constructor.
 */
package app.web.bridge.model;

/**
 * The page the WebView loads when MainActivity starts.
 */
public final class StartPage {
    public final String url;

    public StartPage(String url) {
        this.url = url;
    }
}

/*
 * Base class for the app tests. Before each test it starts a fresh MainActivity and keeps its
 * WebView and recording shadow. Its helpers play the page by calling the WebViewClient or the last
 * script's callback, and they read or click the newest dialog.
 */
package com.cyrevia.draw;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts MainActivity under Robolectric, as each job's test begins, and plays the page's part.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StartedApp {
    /** A real 2x2 black PNG, in Base64. */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAC0lEQVR4nGNgQAYAAA4AAamRc7EAAAAASUVORK5CYII=";
    /** The PNG as the page's getFlattenedImage answers it: a data URL in quotes. */
    static final String PNG_ANSWER = "\"data:image/png;base64," + PNG + "\"";

    MainActivity activity;
    WebView webView;
    RecordingWebView page;

    @Before
    public void start() {
        // A new activity for each test, so scripts and dialogs from one test do not carry into the
        // next.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(R.id.webView);
        page = Shadow.extract(webView);
    }

    /** The page navigates to draw.html with this query, as its Share and More buttons do. */
    void pageAsks(String query) {
        // Goes through shouldOverrideUrlLoading, the path a navigation in the page takes.
        page.getWebViewClient().shouldOverrideUrlLoading(webView, "file:///android_asset/draw.html?" + query);
    }

    /** The page answers the last script the app sent it. */
    void pageAnswers(String value) {
        // Only the last script's callback is reached, so the answer must come straight after the
        // script that expects it, with no other script sent in between.
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(value);
    }

    AlertDialog dialog() {
        // The newest dialog shown; the cast fails if it is not an AppCompat AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    String title() {
        // AppCompat's alert layout puts the title in the alertTitle view.
        return ((TextView) dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    void click(int row) {
        // Clicks through the list view, which calls the dialog's item listener with the row index.
        shadowOf(dialog().getListView()).performItemClick(row);
    }
}

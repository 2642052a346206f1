package com.cyrevia.draw;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * Starts the app with Robolectric as its Android host and prints what it sent to the page. Not a
 * test: the README's start command runs it (mvn -q test -Dtest=Start).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowWebView page = shadowOf((WebView) activity.findViewById(R.id.webView));
        System.out.println("Page loaded: " + page.getLastLoadedUrl());
        System.out.println("Script sent to the page: " + page.getLastEvaluatedJavascript());
    }
}

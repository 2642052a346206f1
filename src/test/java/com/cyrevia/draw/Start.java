/*
 * Starts MainActivity through Robolectric's full lifecycle, then reads the WebView's recording
 * shadow to print the loaded URL and every script in the order it was sent.
 */
package com.cyrevia.draw;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

/**
 * Starts the app with Robolectric as its Android host and prints the page it loaded and the
 * scripts it sent to it. Not a test: the README's start command runs it (mvn -q test -Dtest=Start).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // setup runs create, start and resume, so everything sent at start is recorded before
        // printing.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecordingWebView page = Shadow.extract(activity.findViewById(R.id.webView));
        System.out.println("Page loaded: " + page.getLastLoadedUrl());
        for (String script : page.scripts) {
            System.out.println("Script sent to the page: " + script);
        }
    }
}

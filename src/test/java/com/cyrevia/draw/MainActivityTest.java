package com.cyrevia.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.WindowInsetsController;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsThePageThroughTheBridgeAndAsksForAnAd() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        ShadowWebView page = shadowOf(webView);

        String url = page.getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:///android_asset/draw.html?app=1&share=1&more=1"
                + "&app_version=2.2.4.1&app_id=com.cyrevia.draw&device_model="));
        assertTrue(url, url.endsWith("&os=android"));
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        assertSame(activity.webBridge, page.getWebViewClient());
        assertEquals(Color.WHITE, activity.getWindow().getStatusBarColor());
        assertEquals(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                activity.getWindow().getInsetsController().getSystemBarsAppearance());
        // The stand-in ad service always fails, and the page hears it.
        assertTrue(page.getLastEvaluatedJavascript(),
                page.getLastEvaluatedJavascript().startsWith("analytics('AdFailed', {\"error\":\""));
    }
}

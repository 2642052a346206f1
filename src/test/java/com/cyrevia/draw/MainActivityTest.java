/*
 * Checks what a freshly started MainActivity does: the URL the page loads, the WebView settings,
 * the status bar look, and how each ad listener callback turns into an analytics script in the
 * page.
 */
package com.cyrevia.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.WindowInsetsController;

import b.c.b.a.a.l;

import org.junit.Test;

public class MainActivityTest extends StartedApp {
    @Test
    public void startShowsThePageThroughTheBridgeAndAsksForAnAd() {
        // The query carries app and device details. The device model varies by host, so only the
        // start and end of the URL are matched.
        String url = page.getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:///android_asset/draw.html?app=1&share=1&more=1"
                + "&app_version=2.2.4.1&app_id=com.cyrevia.draw&device_model="));
        assertTrue(url, url.endsWith("&os=android"));
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        // The bridge set as WebViewClient is what handles the page's navigations in the other
        // tests.
        assertSame(activity.webBridge, page.getWebViewClient());
        assertEquals(Color.WHITE, activity.getWindow().getStatusBarColor());
        assertEquals(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                activity.getWindow().getInsetsController().getSystemBarsAppearance());
        // The stand-in ad service always fails, and the page hears it.
        assertTrue(page.getLastEvaluatedJavascript(),
                page.getLastEvaluatedJavascript().startsWith("analytics('AdFailed', {\"error\":\""));
    }

    @Test
    public void adEventsReachThePageAndAFailureAlwaysSendsAnErrorString() {
        // Each callback sends exactly one analytics call, and each assert reads only the last
        // script, so the order of the calls does not matter.
        activity.adListener.f();
        assertEquals("analytics('AdLoaded', {});", page.getLastEvaluatedJavascript());
        activity.adListener.c(new l("no fill", "ads", null));
        assertEquals("analytics('AdFailed', {\"error\":\"no fill\"});", page.getLastEvaluatedJavascript());
        activity.adListener.l();
        assertEquals("analytics('AdClicked', {});", page.getLastEvaluatedJavascript());
        activity.adListener.d();
        assertEquals("analytics('AdImpression', {});", page.getLastEvaluatedJavascript());
        // A null error and an error with a null message both send an empty string, never the word
        // null.
        activity.adListener.c(null);
        assertEquals("analytics('AdFailed', {\"error\":\"\"});", page.getLastEvaluatedJavascript());
        activity.adListener.c(new l(null, null, null));
        assertEquals("analytics('AdFailed', {\"error\":\"\"});", page.getLastEvaluatedJavascript());
    }
}

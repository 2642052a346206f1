/*
 * Drives the More menu end to end. The page asks for action=more; the bridge builds a dialog from
 * its items, fills placeholders from the query and appends Cancel; then each row is clicked to
 * check the event and script sent to the page or the intent started. It also covers the request
 * arriving on a background thread, the Cancel row, rows past the end of a list, and missing option
 * values.
 */
package com.cyrevia.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.webkit.WebResourceRequest;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;

import app.draw.menu.MenuItem;
import app.draw.web.MenuItemClickListener;
import app.draw.web.SelectorOptionClickListener;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.lang.reflect.Proxy;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;

public class MoreMenuTest extends StartedApp {
    private void openMenu() {
        // app_version in the query fills {app_version} in row titles.
        pageAsks("action=more&app_version=2.2.4.1");
    }

    /**
     * Reads the labels of the newest dialog as plain strings, so a coloured row compares without
     * its spans.
     */
    private List<String> rows() {
        ListAdapter adapter = dialog().getListView().getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getItem(i).toString());
        }
        return rows;
    }

    private List<String> lastScripts(int count) {
        // The last count scripts in the order they were sent, for clicks that send more than one.
        return page.scripts.subList(page.scripts.size() - count, page.scripts.size());
    }

    @Test
    public void menuListsTheAndroidItemsInOrderWithPlaceholdersFilledAndCancelLast() {
        openMenu();
        assertEquals("Menu", title());
        // Items keep their order and Cancel comes last, so Cancel's index equals the item count, 5
        // here.
        assertEquals(Arrays.asList("Save and clear", "Load image", "Brush size", "Clear page", "More", "Cancel"), rows());
        // Row 3's label is a Spanned, and its colour is a red ForegroundColorSpan over the text.
        Spanned clearPage = (Spanned) dialog().getListView().getAdapter().getItem(3);
        assertEquals(Color.RED, clearPage.getSpans(0, clearPage.length(), ForegroundColorSpan.class)[0].getForegroundColor());

        // Row 4 is a submenu: a new dialog with its own title and items, again ending in Cancel.
        click(4);
        assertEquals("More options", title());
        assertEquals(Arrays.asList("Share this app", "About version 2.2.4.1", "Cancel"), rows());
    }

    @Test
    public void aFetchWithTheMenuActionReachesTheBridgeOffTheMainThreadAndOpensTheMenuOnIt() {
        Uri url = Uri.parse("file:///android_asset/draw.html?action=more&app_version=2.2.4.1");
        // A proxy WebResourceRequest whose every method returns url, so getUrl yields the menu
        // URL.
        WebResourceRequest fetch = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> url);
        // shouldInterceptRequest runs on a pool thread, as WebView calls it. The menu shows only
        // after the main looper runs, so the dialog is shown through the main thread.
        CompletableFuture.runAsync(() -> page.getWebViewClient().shouldInterceptRequest(webView, fetch)).join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Menu", title());
    }

    @Test
    public void eachKindOfRowDoesItsJob() {
        openMenu();
        click(2);
        assertEquals("Brush size", title());
        assertEquals(Arrays.asList("Thin", "Medium", "Thick"), rows());
        // Row 1 sends the second element of its option as the argument to setBrushSize.
        click(1);
        assertEquals("setBrushSize(\"8\");", page.getLastEvaluatedJavascript());

        openMenu();
        // Row 3 is a script command: the analytics event first, then the command, so two scripts
        // are checked.
        click(3);
        assertEquals(Arrays.asList("analytics('jsCommand', {\"title\":\"Clear page\"});", "confirmClear();"), lastScripts(2));

        openMenu();
        click(4);
        // A WEB row: the event keeps the unfilled title, while the started intent views the item's
        // URL.
        click(1);
        assertEquals("analytics('webView', {\"title\":\"About version {app_version}\"});", page.getLastEvaluatedJavascript());
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://app.example/about", view.getDataString());

        openMenu();
        click(4);
        // SHARE_APP starts a chooser titled from share_app that wraps a text/plain send.
        click(0);
        assertEquals("analytics('AppShare', {});", page.getLastEvaluatedJavascript());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share app", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("http://app.example", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void cancelRowsPastTheListsAndMissingValuesAreHandledAsTheCodeSays() {
        openMenu();
        AlertDialog menu = dialog();
        int scripts = page.scripts.size();
        // Row 5 is Cancel, and a listener over an empty list clicked at 3 also returns early: no
        // new dialog, script or activity follows.
        click(5);
        new MenuItemClickListener(activity.webBridge, Collections.<MenuItem>emptyList(), activity, webView,
                Collections.<String, String>emptyMap()).onClick(null, 3);
        assertSame(menu, dialog());
        assertEquals(scripts, page.scripts.size());
        assertNull(shadowOf(activity).getNextStartedActivity());

        MenuItem selector = new Gson().fromJson("{\"jsFunction\": \"f\", \"options\": [[\"Only\"]]}", MenuItem.class);
        // Row 1 is past the only option, so nothing is sent. Row 0 has no second element, so f
        // gets an empty string.
        new SelectorOptionClickListener(selector, webView).onClick(null, 1);
        assertEquals(scripts, page.scripts.size());
        new SelectorOptionClickListener(selector, webView).onClick(null, 0);
        assertEquals("f(\"\");", page.getLastEvaluatedJavascript());

        MenuItem placeholder = new Gson().fromJson(
                "{\"type\": \"jsCommand\", \"title\": \"A{who}emptrystring\", \"color\": \"\"}", MenuItem.class);
        // Placeholders are filled from the params map passed to showMenu, here who = B, not from a
        // query.
        activity.webBridge.showMenu(Collections.singletonList(placeholder), Collections.singletonMap("who", "B"),
                activity, webView, "T");
        assertEquals(Arrays.asList("AB", "Cancel"), rows());
    }
}

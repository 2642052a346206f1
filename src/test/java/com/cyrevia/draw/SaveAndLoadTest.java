/*
 * Covers the two image rows of the More menu. Save and clear needs storage permission, has the
 * page flatten its drawing, stores the PNG through MediaStore and then clears the page. Load image
 * picks a picture and sends it to the page as a data URL. The file also pins the bridge's
 * scaledSize, which shrinks a bitmap to fit the WebView.
 */
package com.cyrevia.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

public class SaveAndLoadTest extends StartedApp {
    /**
     * The permission each test grants, requests or answers.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private List<ShadowContentResolver.InsertStatement> inserts() {
        return shadowOf(activity.getContentResolver()).getInsertStatements();
    }

    /** Robolectric's WebView ignores layout: it gets the size a device would give it. */
    private void layOutTheWebView() {
        // A 1000×800 view. With these bounds the 2000×1000 bitmap below scales to 1000×500.
        webView.setRight(1000);
        webView.setBottom(800);
    }

    private void saveAndClear() {
        // No app_version here; row 0 is Save and clear and row 1 is Load image.
        pageAsks("action=more");
        click(0);
    }

    @Test
    public void saveAndClearSavesTheDrawingAsAPngInPicturesAndClearsThePage() {
        // With the permission already held, the save starts at once.
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        saveAndClear();
        // The page is asked for its flattened image, and pageAnswers plays its reply.
        assertEquals("getFlattenedImage(false);", page.getLastEvaluatedJavascript());
        pageAnswers(PNG_ANSWER);

        // Exactly one insert, into the shared images collection.
        assertEquals(1, inserts().size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts().get(0).getUri());
        ContentValues values = inserts().get(0).getContentValues();
        assertEquals("image/png", values.getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertTrue(values.getAsString(MediaStore.Images.Media.RELATIVE_PATH).startsWith("Pictures/"));
        assertTrue(page.scripts.contains("analytics('SaveAndClear', {});"));
        // Clearing comes last, after the image is stored.
        assertEquals("performClear(true);", page.getLastEvaluatedJavascript());
    }

    @Test
    public void withoutThePermissionTheRowAsksAndOnlyAGrantSaves() {
        // Without a grant, the row sends only its event and makes a permission request.
        saveAndClear();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals("analytics('SaveAndClear', {});", page.getLastEvaluatedJavascript());

        // A denial and an empty result array both leave the page untouched.
        activity.onRequestPermissionsResult(request.requestCode, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        activity.onRequestPermissionsResult(request.requestCode, STORAGE, new int[0]);
        assertEquals("analytics('SaveAndClear', {});", page.getLastEvaluatedJavascript());

        // Only a grant goes on to the save, and the page's answer then gives one insert.
        activity.onRequestPermissionsResult(request.requestCode, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        pageAnswers(PNG_ANSWER);
        assertEquals(1, inserts().size());
    }

    @Test
    public void aPickedImageIsSentToThePageAndACancelledOrOtherResultIsNot() {
        layOutTheWebView();
        pageAsks("action=more");
        click(1);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // 123 is the bridge's imageRequestCode.
        assertEquals(123, chooser.requestCode);
        assertEquals("image/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        Uri picked = Uri.parse("content://media/picked/1");
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(Base64.decode(PNG, 0)));
        int scripts = page.scripts.size();
        // A cancelled result with the right code and an OK result with another code both send
        // nothing.
        activity.onActivityResult(123, Activity.RESULT_CANCELED, new Intent().setData(picked));
        activity.onActivityResult(124, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(scripts, page.scripts.size());

        // receiveResult delivers the OK result under the chooser's own request code.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The image follows confirmClear(); as a data URL inside insertImage. The Base64 must stay
        // on one line, or the quoted string in the script would be broken.
        Matcher script = Pattern.compile("confirmClear\\(\\);brush\\.insertImage\\(\"data:image/png;base64,(.+)\"\\);")
                .matcher(page.getLastEvaluatedJavascript());
        assertTrue(page.getLastEvaluatedJavascript(), script.matches());
        assertFalse(script.group(1).contains("\n"));
        byte[] sent = Base64.decode(script.group(1), 0);
        // The 2×2 image already fits the 1000×800 view, so it arrives unscaled, at width 2.
        assertEquals(2, BitmapFactory.decodeByteArray(sent, 0, sent.length).getWidth());
    }

    @Test
    public void scaledSizeFitsALargerImageInTheViewAndKeepsASmallerOne() {
        layOutTheWebView();
        Bitmap large = Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888);
        // 2000×1000 in 1000×800: the width ratio 0.5 is tighter than the height ratio 0.8, so both
        // sides are halved to 1000×500.
        assertEquals(new Pair<>(1000, 500), activity.webBridge.scaledSize(large, webView));
        Bitmap small = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        // 30×20 already fits, so it keeps its size and is not enlarged.
        assertEquals(new Pair<>(30, 20), activity.webBridge.scaledSize(small, webView));
    }
}

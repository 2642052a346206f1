/*
 * Covers sharing the drawing and the review prompt. A share asks the page for its flattened image,
 * writes it to image.png in the app's external images directory, and starts a chooser whose send
 * intent carries a FileProvider content URI. The chooser's result IntentSender reports the picked
 * component back to the page. The review prompt counts calls and shows only on the third.
 */
package com.cyrevia.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ShareTest extends StartedApp {
    private Intent shareTheDrawing() {
        // action=share makes the bridge ask the page for its image. Answering with the PNG starts
        // the chooser.
        pageAsks("action=share");
        assertEquals("getFlattenedImage(false);", page.getLastEvaluatedJavascript());
        pageAnswers(PNG_ANSWER);
        return shadowOf(activity).getNextStartedActivity();
    }

    private void chosen(IntentSender sender, Intent fillIn) throws Exception {
        // Fires the chooser's callback as the system would after a pick, then runs the main looper
        // so the bridge's handling reaches the page.
        sender.sendIntent(activity, 0, fillIn, null, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDrawingIsSharedThroughTheFileProviderAndTheChoiceReachesThePage() throws Exception {
        Intent chooser = shareTheDrawing();
        assertTrue(new File(activity.getExternalFilesDir("images"), "image.png").length() > 0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share drawing", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI names the provider authority and the images path, not where the file is stored.
        assertEquals("content://com.example.draw.fileprovider/images/image.png", stream.toString());

        IntentSender sender = chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER);
        chosen(sender, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("com.mail", "com.mail.Send")));
        // The component is sent as its ComponentName toString text.
        assertEquals("analytics('ShareSuccess', {\"activity\":\"ComponentInfo{com.mail/com.mail.Send}\"});",
                page.getLastEvaluatedJavascript());

        // The callback is used once; a new share reports a missing choice as "".
        int scripts = page.scripts.size();
        chosen(sender, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("a", "a.B")));
        assertEquals(scripts, page.scripts.size());
        chosen(shareTheDrawing().getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER), new Intent());
        assertEquals("analytics('ShareSuccess', {\"activity\":\"\"});", page.getLastEvaluatedJavascript());

        pageAsks("action=share");
        // An answer that is not a PNG data URL starts no chooser.
        pageAnswers("\"no image\"");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theThirdGoodActionPromptsForAReviewOnce() {
        // Four calls: the first two show nothing, the third shows the prompt and tracks
        // ReviewPrompt, and the fourth shows no new dialog.
        for (int action = 1; action <= 4; action++) {
            activity.webBridge.showReviewPrompt(activity, webView);
            if (action == 3) {
                assertEquals("Enjoying the app?", title());
                assertEquals("Would you like to rate it in the store?",
                        ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
                assertEquals("analytics('ReviewPrompt', {});", page.getLastEvaluatedJavascript());
                // Yes starts the store intent that is checked after the loop.
                dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                // After the third call, the newest dialog is still the prompt, so the fourth call
                // made none.
                assertEquals(action < 3 ? null : dialog(), ShadowDialog.getLatestDialog());
            }
        }
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.cyrevia.draw", store.getDataString());
    }
}

/*
 * Handles any button of the review dialog the same way: the dialog and the button index are
 * ignored, and a view intent for the store page of the running package is started.
 */
package app.draw.web;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The review prompt's Yes button: opens the app's page in the store.
 */
public final class ReviewClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public ReviewClickListener(Context context) {
        this.context = context;
    }

    @Override  // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // getPackageName gives the installed application id, so the store page always follows the
        // build.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
    }
}

package com.cyrevia.draw;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reports which app the user picked in a share chooser to a single static callback.
 */
public final class ShareReceiver extends BroadcastReceiver {
    public static final ShareReceiver companion = null;
    /**
     * This is static, so it is shared across the whole process and must be reassigned before each
     * share.
     */
    public static Function1<? super String, Unit> chosenCallback = ShareReceiver$InitialCallback.instance;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras;
        Object componentName;
        if (intent == null || (extras = intent.getExtras()) == null
                || (componentName = extras.get("android.intent.extra.CHOSEN_COMPONENT")) == null) {
            componentName = "";
        }
        // A missing intent, missing extras or a missing chosen component is reported as "".
        chosenCallback.invoke(String.valueOf(componentName));
        // The callback is used only once
        chosenCallback = ShareReceiver$ResetCallback.instance;
    }
}

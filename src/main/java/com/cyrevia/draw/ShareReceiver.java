/*
 * Passes the component picked in a share chooser to one static callback, then swaps in a no-op so
 * that later broadcasts never reach an earlier caller. Code that wants the next choice must assign
 * chosenCallback before the broadcast arrives.
 */
package com.cyrevia.draw;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShareReceiver extends BroadcastReceiver {
    /**
     * Static, so it is shared by every receiver instance and by the code that assigns it; it
     * starts as a no-op.
     */
    public static Function1<? super String, Unit> chosenCallback = InitialCallback.instance;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras;
        Object componentName;
        // A missing intent, missing extras or missing chosen component each yield an empty string.
        // Otherwise String.valueOf gives the component's text form.
        if (intent == null || (extras = intent.getExtras()) == null
                || (componentName = extras.get(Intent.EXTRA_CHOSEN_COMPONENT)) == null) {
            componentName = "";
        }
        chosenCallback.invoke(String.valueOf(componentName));
        // The callback is used only once
        chosenCallback = ResetCallback.instance;
    }

    // Default callback that ignores the chosen component
    public static final class InitialCallback extends Lambda<Unit> implements Function1<String, Unit> {
        public static final InitialCallback instance = new InitialCallback();

        @Override
        public Unit invoke(String component) {
            return Unit.INSTANCE;
        }

        public InitialCallback() {
            // Arity 1 matches the single String parameter of invoke.
            super(1);
        }
    }

    // Callback set after a component was reported; ignores further ones
    public static final class ResetCallback extends Lambda<Unit> implements Function1<String, Unit> {
        public static final ResetCallback instance = new ResetCallback();

        @Override
        public Unit invoke(String component) {
            return Unit.INSTANCE;
        }

        public ResetCallback() {
            super(1);
        }
    }
}

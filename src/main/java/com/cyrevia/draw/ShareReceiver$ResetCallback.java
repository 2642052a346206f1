package com.cyrevia.draw;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Callback set after a component was reported; ignores further ones
public final class ShareReceiver$ResetCallback extends Lambda<Unit> implements Function1<String, Unit> {
    /**
     * No-op set after one report, so repeated chooser broadcasts reach no earlier callback.
     */
    public static final ShareReceiver$ResetCallback instance = new ShareReceiver$ResetCallback();

    @Override
    public Unit invoke(String component) {
        return Unit.INSTANCE;
    }

    public ShareReceiver$ResetCallback() {
        super(1);
    }
}

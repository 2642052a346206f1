package com.cyrevia.draw;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Default callback that ignores the chosen component
public final class ShareReceiver$InitialCallback extends Lambda<Unit> implements Function1<String, Unit> {
    /**
     * Default no-op used until a share sets a real callback; it ignores the reported component
     * name.
     */
    public static final ShareReceiver$InitialCallback instance = new ShareReceiver$InitialCallback();

    @Override
    public Unit invoke(String component) {
        return Unit.INSTANCE;
    }

    public ShareReceiver$InitialCallback() {
        super(1);
    }
}

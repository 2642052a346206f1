// Stand-in for the ad SDK, which is not served here: only the members the app calls.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import b.c.b.a.a.c_2;
import b.c.b.a.a.l;
import b.c.b.a.e.a.ck2;

/**
 * The banner in the layout. There is no ad service here, so every load fails at once and the
 * listener hears why.
 */
public class PublisherAdView extends FrameLayout {
    public final Loader b_4 = new Loader();
    private c_2 listener;

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public final class Loader {
        public void j(ck2 request) {
            if (listener != null) {
                // Fires synchronously within j, unlike the Google Mobile Ads SDK, which reports a
                // load's outcome later.
                listener.c(new l("No ad service: the ad SDK is a stand-in here", "stubs", null));
            }
        }
    }
}

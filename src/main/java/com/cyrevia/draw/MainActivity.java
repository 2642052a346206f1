/*
 * Loads the bundled drawing page into a WebView, with query parameters describing the app and
 * device, and then forwards Android-side events to that page. Ad callbacks become trackEvent
 * calls, a picked image is scaled, PNG-encoded and injected as a data URL, and storage-permission
 * outcomes go to a stored callback. Every WebView lookup goes through a per-activity cache that
 * maps view ids to views. The bridge client is created with this activity and asks it for storage
 * permission; the answer comes either at once or later through onRequestPermissionsResult.
 */
package com.cyrevia.draw;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowInsetsController;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.draw.web.StoragePermissionRequester;
import app.draw.web.MenuWebClient;
import app.web.bridge.ViewIds;
import app.web.bridge.model.StartPage;

import b.c.b.a.a.c_2;
import b.c.b.a.a.l;
import b.c.b.a.e.a.ck2;
import b.c.b.a.e.a.fk2;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Hosts the drawing page in a WebView and passes ad events, picked images and storage-permission
 * results from Android to that page through MenuWebClient.
 */
public final class MainActivity extends AppCompatActivity
        implements ActivityCompat.OnRequestPermissionsResultCallback, StoragePermissionRequester {

    /**
     * Set by requestStoragePermission and read by onRequestPermissionsResult. It is not cleared
     * after use, so a later permission result invokes the last stored callback again.
     */
    public Function1<? super Boolean, Unit> permissionCallback;
    public PublisherAdView adView;
    public HashMap<Integer, View> viewCache;

    public final String appVersion = "2.2.4.1";
    public final String appId = "com.cyrevia.draw";
    public final String deviceInfo = Build.MANUFACTURER + " " + Build.MODEL;
    public final String osVersion = Build.VERSION.RELEASE;
    public final StartPage webUrl = new StartPage(
            new StringBuilder("file:///android_asset/draw.html?app=1&share=1&more=1&app_version=").append(appVersion)
                    .append("&app_id=").append(appId).append("&device_model=").append(deviceInfo)
                    .append("&os_version=").append(osVersion).append("&os=android").toString());
    /**
     * Created during field initialization, so it already exists when onCreate installs it as the
     * WebView's client; it receives this activity in both arguments.
     */
    public MenuWebClient webBridge = new MenuWebClient(this, this);

    /**
     * Each callback looks up the cached WebView and reports one event to the page: c as AdFailed,
     * f as AdLoaded, l as AdClicked and d as AdImpression. Only the failure event carries data.
     */
    public final c_2 adListener = new c_2() {
        @Override
        public void c(l error) {
            Object cause;
            // A null error or a null field falls back to an empty string, so neither the log line
            // nor the event map holds null. Only the message reaches the page; the cause and the
            // value logged as domain are only logged.
            if (error == null || (cause = error.c) == null) {
                cause = "";
            }
            String message;
            if (error == null || (message = error.a) == null) {
                message = "";
            }
            Log.d("ads", "ad failed (new): cause: " + cause + ", message: " + message
                    + ", domain: " + (error != null ? error.b : null));
            WebView webView = (WebView) findCachedViewById(ViewIds.webView);
            MainActivity.this.webBridge.trackEvent(webView, "AdFailed", MapsKt.mapOf(new Pair<>("error", message)));
        }

        @Override
        public void f() {
            WebView webView = (WebView) findCachedViewById(ViewIds.webView);
            MainActivity.this.webBridge.trackEvent(webView, "AdLoaded", MapsKt.emptyMap());
        }

        @Override
        public void l() {
            WebView webView = (WebView) findCachedViewById(ViewIds.webView);
            MainActivity.this.webBridge.trackEvent(webView, "AdClicked", MapsKt.emptyMap());
        }

        @Override
        public void d() {
            Log.d("ads", "ad impression");
            WebView webView = (WebView) findCachedViewById(ViewIds.webView);
            MainActivity.this.webBridge.trackEvent(webView, "AdImpression", MapsKt.emptyMap());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The light status bar flag exists from API 23 and this path is replaced from API 30 by
        // the insets controller below; together with the white bar color, set only where the flag
        // works, it keeps the icons visible.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Dark status bar icons on the light status bar
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
        }

        // Inflates the layout first, because the WebView lookups and settings below need the view
        // to exist.
        setContentView(R.layout.activity_main);

        ((WebView) findCachedViewById(ViewIds.webView)).getSettings().setJavaScriptEnabled(true);
        ((WebView) findCachedViewById(ViewIds.webView)).getSettings().setDomStorageEnabled(true);
        ((WebView) findCachedViewById(ViewIds.webView)).setWebViewClient(webBridge);

        // On API 30 and up the insets controller takes over from the older flag. Passing
        // APPEARANCE_LIGHT_STATUS_BARS as both value and mask changes only that bit.
        // setDecorFitsSystemWindows(true) keeps the content from being drawn under the system
        // bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(true);
            WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            }
        }

        ((WebView) findCachedViewById(ViewIds.webView)).loadUrl(webUrl.url);

        // Found directly rather than through the cache. adListener is attached before the request
        // built from fk2 and ck2 is passed on.
        adView = (PublisherAdView) findViewById(R.id.adView);
        fk2 requestBuilder = new fk2();
        ck2 request = new ck2(requestBuilder);
        adView.setAdListener(adListener);
        adView.b_4.j(request);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Reads only the first result and ignores requestCode. An empty array, as when the request
        // is interrupted, counts as denied, so the callback receives false.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        Function1<? super Boolean, Unit> callback = this.permissionCallback;
        if (callback != null) {
            callback.invoke(granted);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on a successful return with the bridge's image request code; a cancelled
        // picker or any other code is passed over.
        if (requestCode == webBridge.getImageRequestCode() && resultCode == Activity.RESULT_OK) {
            Uri uri = data != null ? data.getData() : null;
            WebView webView = (WebView) findCachedViewById(ViewIds.webView);
            if (uri != null) {
                try {
                    // Opening, decoding, scaling to the size the bridge computes for this WebView,
                    // and encoding all sit in one try block, so a failure at any step drops the
                    // image without notice.
                    InputStream input = webBridge.getActivity().getContentResolver().openInputStream(uri);
                    Bitmap bitmap = BitmapFactory.decodeStream(input);
                    input.close();
                    Pair<? extends Number, ? extends Number> size = webBridge.scaledSize(bitmap, webView);
                    // With filter set to false, the bitmap is scaled without bilinear filtering.
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, size.getFirst().intValue(),
                            size.getSecond().intValue(), false);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    String base64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                    // Base64.DEFAULT inserts a line break every 76 characters. These breaks are
                    // removed because they would end the JavaScript string literal built on the
                    // next line.
                    String dataUrl = "data:image/png;base64," + StringsKt.replace(base64, "\n", "", false);
                    // Calls the page's confirmClear and then brush.insertImage, passing the data
                    // URL in double quotes. Neither the prefix nor the base64 alphabet contains a
                    // quote, so the literal stays intact.
                    webView.evaluateJavascript("confirmClear();brush.insertImage(\"" + dataUrl + "\");", null);
                } catch (Exception e) {
                    // Images that cannot be read are ignored
                }
            }
        }
    }

    @Override
    public void requestStoragePermission(Function1<? super Boolean, Unit> callback) {
        // Stored before any request is made, so the asynchronous result can find it. Request code
        // 1 is not checked when the result arrives.
        permissionCallback = callback;

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            // When the permission is already granted, the callback runs synchronously with true
            // and no dialog is shown.
            callback.invoke(Boolean.TRUE);
        }
    }

    /**
     * Creates the map on first use. A null from findViewById is stored, but it reads back as null,
     * so a missing view is searched for again on the next call. The map belongs to this activity
     * and is never cleared.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}

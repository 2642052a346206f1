package app.draw.web;

import android.content.DialogInterface;
import android.webkit.WebView;

import app.draw.menu.MenuItem;

import kotlin.collections.ArraysKt;

/**
 * Turns the chosen dialog row into a script call of the form jsFunction("value"); and runs it in
 * webView.
 */
public final class MenuClickListener implements DialogInterface.OnClickListener {
    public final MenuItem item;
    public final WebView webView;

    @Override  // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        String[][] strArr = item.options;
        // A row index outside options is ignored rather than thrown.
        if (i < strArr.length) {
            String[] strArr2 = strArr[i];
            StringBuilder appendAll = new StringBuilder().append(item.jsFunction).append("(\"");
            String value = ArraysKt.getOrNull(strArr2, 1);
            // A null from getOrNull is sent as an empty string argument.
            if (value == null) {
                value = "";
            }
            String sb = appendAll.append(value).append("\");").toString();
            webView.evaluateJavascript(sb, IgnoreResultCallback.INSTANCE);
        }
    }
    public MenuClickListener(MenuItem menuItem, WebView webView) {
        this.item = menuItem;
        this.webView = webView;
    }
}

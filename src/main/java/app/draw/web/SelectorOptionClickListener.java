/*
 * Completes a SECONDARY_SELECTOR choice opened by MenuItemClickListener. The dialog row index
 * picks an entry of item.options: element 0 of that entry is the label the dialog showed, and
 * element 1 is the value sent to item.jsFunction.
 */
package app.draw.web;

import android.content.DialogInterface;
import android.webkit.WebView;

import app.draw.menu.MenuItem;

import kotlin.collections.ArraysKt;

/**
 * Turns the chosen dialog row into a script call of the form jsFunction("value"); and runs it in
 * webView.
 */
public final class SelectorOptionClickListener implements DialogInterface.OnClickListener {
    public final MenuItem item;
    public final WebView webView;

    @Override  // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        String[][] options = item.options;
        // A row index outside options is ignored rather than thrown.
        if (which < options.length) {
            String[] option = options[which];
            StringBuilder call = new StringBuilder().append(item.jsFunction).append("(\"");
            // Element 1 may be missing. For example, options [["Only"]] with jsFunction f sends
            // f(""); when row 0 is clicked, and row 1 sends nothing.
            String value = ArraysKt.getOrNull(option, 1);
            // A null from getOrNull is sent as an empty string argument.
            if (value == null) {
                value = "";
            }
            String script = call.append(value).append("\");").toString();
            webView.evaluateJavascript(script, IgnoreResultCallback.INSTANCE);
        }
    }
    public SelectorOptionClickListener(MenuItem menuItem, WebView webView) {
        this.item = menuItem;
        this.webView = webView;
    }
}

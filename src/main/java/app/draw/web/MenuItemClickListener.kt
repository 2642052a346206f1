/*
 * Sends a tap on a row of a menu dialog to the action named by that row's MenuItem type. `which`
 * indexes menuItems directly, so the list must be in the same order as the dialog rows. Most
 * branches first report an event through owner.trackEvent, which reaches the page as an
 * analytics(...) script. Each branch then does one thing: starts an activity through context, runs
 * a script in webView, opens a further dialog, or hands off to owner's permissionRequester or
 * activity. params is used only when opening a nested menu.
 */
package app.draw.web

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.webkit.WebView

import androidx.appcompat.app.AlertDialog

import com.cyrevia.draw.R

import app.draw.menu.MenuItem
import app.draw.menu.MenuItemType

class MenuItemClickListener(private val owner: MenuWebClient, private val menuItems:List<MenuItem>, private val context: Context, private val webView: WebView, private val params: Map<String, String>): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Index menuItems.size is the Cancel entry added by showMenu. It and any higher index do
        // nothing.
        if (which >= menuItems.size) {
            return
        }

        val menuItem = menuItems[which]

        // Any type without a branch here, such as APPLE_PENCIL_ONLY, falls to else and does
        // nothing, not even tracking.
        when (menuItem.type) {
            MenuItemType.SHARE_APP -> {
                owner.trackEvent(webView, "AppShare", mapOf())

                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(Intent.EXTRA_TEXT, "http://app.example")
                sendIntent.type = "text/plain"

                // The chooser's title comes from R.string.share_app, which MoreMenuTest reads as
                // "Share app".
                context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share_app) ) )
                return
            }
            MenuItemType.WEB -> {
                owner.trackEvent(webView, "webView", mapOf(Pair("title", menuItem.title)) )

                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(menuItem.url)))
                return
            }

            MenuItemType.SAVE_AND_CLEAR -> {
                // The event goes out before permission is known, so it is tracked even when the
                // save is later refused, as SaveAndLoadTest shows.
                owner.trackEvent(webView, "SaveAndClear", mapOf() )

                // The save does not start here. It runs through permissionRequester, which
                // receives FlattenImageFunction.
                owner.permissionRequester.requestStoragePermission(FlattenImageFunction(owner, webView, context))
                return
            }
            MenuItemType.JS_COMMAND -> {
                val jsTitle = menuItem.title
                // The event is sent before the command, so the page sees the analytics call first
                // and the command second.
                owner.trackEvent(webView, "jsCommand", mapOf(Pair("title", jsTitle)) )

                // The script's return value is ignored.
                webView.evaluateJavascript(menuItem.command, DiscardResultCallback.INSTANCE)
                return
            }
            MenuItemType.SECONDARY_SELECTOR -> {
                val builder = AlertDialog.Builder(context)
                builder.setTitle(menuItem.selectorTitle)
                // Each option shows its first element, and an empty option shows as "".
                var optionStrings = menuItem.options.map { it.getOrNull(0) ?: "" }

                // Row i of this dialog stands for menuItem.options[i], and
                // SelectorOptionClickListener reads it back by that index. Unlike showMenu, no
                // Cancel row is added.
                builder.setItems(
                    optionStrings.toTypedArray(),
                    SelectorOptionClickListener(menuItem, webView))

                val dialog: AlertDialog = builder.create()
                dialog.show()
                return
            }
            MenuItemType.SECONDARY_MENU -> {
                // The submenu gets the same params, so its placeholders are filled from the same
                // query.
                owner.showMenu(menuItem.items, params, context, webView, menuItem.secondaryTitle)
                return
            }
            MenuItemType.LOAD_IMAGE -> {
                owner.trackEvent(webView, "loadImage", mapOf() )

                val intent = Intent()
                // Any image MIME type may be picked. The chooser title here is fixed text, not a
                // string resource.
                intent.type = "image/*"
                intent.action = Intent.ACTION_GET_CONTENT
                // The picked image comes back to the activity under imageRequestCode (123).
                owner.activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), owner.imageRequestCode)
                return
            }

            else -> return
        }
    }
}

/*
 * Intercepts page navigations and resource requests in a drawing WebView and turns URLs whose
 * query asks for a share or a menu into native Android actions. A share pulls a flattened image
 * from the page through JavaScript, writes it as a PNG and opens a chooser whose pick is reported
 * through ShareReceiver. A menu request parses the query, reads items from a bundled JSON asset
 * and shows them in a colored dialog. Other helpers save bitmaps to the shared image store, gate a
 * one-time review prompt behind a counter kept in activity preferences, and forward analytics
 * events to the page's own script.
 */
package app.draw.web

import android.annotation.TargetApi
import android.app.Activity
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider

import com.cyrevia.draw.R
import com.cyrevia.draw.ShareReceiver

import com.google.gson.Gson

import app.draw.menu.Menu
import app.draw.menu.MenuItem
import app.draw.menu.MenuItemColor
import app.draw.menu.MenuItemType

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

import kotlin.math.min

/**
 * The activity supplies the private preferences that hold the review counter and the reviewed
 * flag.
 */
class MenuWebClient(val permissionRequester: StoragePermissionRequester, val activity: Activity): WebViewClient() {
    val imageRequestCode = 123

    fun showReviewPrompt(context:Context, webView:WebView) {
        val goodStuffCountKey = "goodStuffCount"

        val preferences = activity.getPreferences(Context.MODE_PRIVATE)

        if (preferences == null) {
            return
        }

        // Once the prompt has been shown, the flag stays set, so every later call returns here
        // whether the user accepted or cancelled.
        if (preferences.getBoolean("reviewed", false)) {
            return
        }

        val goodStuffCount = preferences.getInt(goodStuffCountKey, 0)

        // The first two calls only bump the stored count (0 to 1, then 1 to 2); the third call
        // finds 2, skips this branch and shows the dialog.
        if (goodStuffCount < 2) {
            preferences.edit().putInt(goodStuffCountKey, goodStuffCount + 1).apply()
            return
        }

        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getText(R.string.review_prompt_title) )
        builder.setMessage(context.getText(R.string.review_prompt_message) )
        builder.setPositiveButton(context.getString(R.string.yes), ReviewClickListener(context))
        builder.setNegativeButton(context.getString(R.string.cancel), null)

        val dialog: AlertDialog = builder.create()
        dialog.show()

        // Marking reviewed and resetting the count after show() means the dialog appears at most
        // once per preferences store.
        preferences.edit().putBoolean("reviewed", true).putInt(goodStuffCountKey, 0).apply()
        trackEvent(webView, "ReviewPrompt", mapOf())
    }

    fun saveBitmap(bm: Bitmap, context:Context) {
        var fileName =
            System.currentTimeMillis().toString() + ".png"
        // On API 29 and later the image goes through MediaStore alone; older versions write a real
        // file into external storage and then register its path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = createImageValues()
            values.put(
                MediaStore.Images.Media.RELATIVE_PATH,
                "Pictures/SuperSimpleDraw"
            )

            // The row stays hidden from other apps while pending, and it is only made visible
            // after the PNG bytes are written below.
            values.put(MediaStore.Images.Media.IS_PENDING, true)

            // RELATIVE_PATH and IS_PENDING are introduced in API 29.
            val uri: Uri? = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )
            // If the insert fails, nothing is written and no error is reported.
            if (uri != null) {
                writePng(bm, context.contentResolver.openOutputStream(uri))
                values.put(MediaStore.Images.Media.IS_PENDING, false)
                context.contentResolver.update(uri, values, null, null)
            }
        } else {
            val directory = File(
                Environment.getExternalStorageDirectory().toString()
                        + File.separator + "SuperSimpleDraw"
            )

            if (!directory.exists()) {
                directory.mkdirs()
            }
            val file = File(directory, fileName)
            // Removes any file already at this timestamp name so the new PNG replaces it.
            if (file.exists()) {
                file.delete()
            }
            writePng(bm, FileOutputStream(file))

            if (file.absolutePath != null) {
                val values = createImageValues()
                values.put(MediaStore.Images.Media.DATA, file.absolutePath)
                context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            }
        }
    }

    fun handleShareUrl(webView: WebView?, url: Uri?): Boolean {

        // The match is a plain substring test on the raw query, and it is checked before the menu
        // case, so a query holding both actions is treated as a share.
        if (url?.query?.contains("action=share") == true){
            if (webView != null) {
                // The page script renders the drawing, and its result reaches this callback as a
                // bitmap; everything below runs only when that callback fires.
                webView.evaluateJavascript("getFlattenedImage(false);",
                    BitmapCallback { bm ->

                        val context = webView.context
                        // Each share overwrites the same image.png in the app's external images
                        // folder, so only the latest shared picture is kept there.
                        val file: File = File(
                            context.getExternalFilesDir("images"),
                            "image.png"
                        )
                        val contentUri = FileProvider.getUriForFile(
                            context,
                            "com.example.draw.fileprovider",
                            file
                        )
                        writePng(bm, FileOutputStream(file.path))

                        val sendIntent = Intent()
                        sendIntent.action = Intent.ACTION_SEND
                        sendIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
                        sendIntent.type = "image/*"

                        // The receiver reads this static callback later, so it must be set before
                        // the chooser starts; a newer share replaces the previous callback.
                        ShareReceiver.chosenCallback = ShareSuccessFunction(this, webView, context)
                        val shareReceiverIntent = Intent(context, ShareReceiver::class.java)
                        val flags = PendingIntent.FLAG_UPDATE_CURRENT
                        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending broadcast for
                        // every share instead of creating a new one each time.
                        val pi = PendingIntent.getBroadcast(context, 0, shareReceiverIntent, flags)

                        val shareIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            Intent.createChooser(sendIntent, context.getString(R.string.share_pic), pi.getIntentSender())
                        } else { // if SDK version is lower than 22, don't add the broadcast receiver since it's not supported.
                            Intent.createChooser(sendIntent, context.getString(R.string.share_pic))
                        }

                        context.startActivity(shareIntent)
                    })
            }
            // The URL counts as handled even when webView is null, so the WebView never loads a
            // share URL itself.
            return true
        }

        if (url?.query?.contains("action=more") == true) {
            if (webView != null) {
                loadMenu(webView.context, webView, url?.query)
            }

            return true
        }

        return false
    }

    private fun loadMenu(context:Context, webView:WebView, query:String?) {

        val params = mutableMapOf<String, String>()

        // Splits the query into key/value pairs with no URL decoding: "a=1&b" gives a to "1" and b
        // to "", "a=1=2" keeps only "1", a repeated key keeps its last value, and a null query
        // yields one entry with an empty key.
        for(pair in (query ?: "").split("&")) {

            val keyValue = pair.split("=")
            val key = keyValue.getOrNull(0)

            if (key != null) {
                val value = keyValue.getOrNull(1) ?: ""
                params.put(key, value)
            }
        }

        try {
            // Lines of the asset are joined with spaces, which keeps the JSON valid because line
            // breaks there only separate tokens.
            val jsonString =
                context.assets.open("menu.json").bufferedReader()
                    .readLines().joinToString(" ")

            val menuItems = Gson().fromJson(jsonString, Menu::class.java).items

            showMenu(menuItems, params, context, webView, context.getString(R.string.super_simple_draw))
        } catch (e: Exception) {
            println("exception caught: showMenu")

            e.printStackTrace()
        }
    }

    fun showMenu(menuItems: List<MenuItem>, params:Map<String, String>, context: Context, webView: WebView, title:String) {

        val strings = mutableListOf<CharSequence>()
        val menuItemsWithStrings = mutableListOf<MenuItem>()

        menuItems.forEach { menuItem ->

            val menuItemTypes = arrayOf(MenuItemType.SAVE_AND_CLEAR,
                MenuItemType.WEB,
                MenuItemType.SHARE_APP,
                MenuItemType.SECONDARY_SELECTOR,
                MenuItemType.SECONDARY_MENU,
                MenuItemType.JS_COMMAND,
                MenuItemType.LOAD_IMAGE)
            // Only these seven types are displayed; items of other types are dropped from both
            // lists, which keeps menuItemsWithStrings aligned index for index with the labels.
            if (menuItemTypes.toList().contains(menuItem.type)) {
                menuItemsWithStrings.add(menuItem)

                var itemString = menuItem.title

                for (key in params.keys) {
                    // Replaces each "{key}" placeholder case-sensitively with its query value, for
                    // example "Size {w}" with w=300 becomes "Size 300".
                    itemString = itemString.replace("{$key}", (params[key] ?: ""), false )
                }

                strings.add(menuItemColorizeTitle(itemString.replace("emptrystring", ""), menuItem.color))
            }
        }

        // Cancel is appended last, so its index equals menuItemsWithStrings.size, one past the
        // last real item.
        strings.add(menuItemColorizeTitle(context.getString(R.string.cancel), MenuItemColor.DEFAULT))

        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setItems(strings.toTypedArray(),
            MenuItemClickListener(this, menuItemsWithStrings, context, webView, params))

        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    fun trackEvent(webView: WebView, name: String, data: Map<String, Any>) {
        val gson = Gson()
        val json = gson.toJson(data)
        // Gson turns the map into a JSON object literal, so an empty map sends
        // analytics('ReviewPrompt', {}); the result of the script is ignored.
        webView.evaluateJavascript("analytics('$name', $json);", null)
    }

    fun menuItemColorizeTitle(title:String, color: MenuItemColor): SpannableString {
        val s = SpannableString(title)

        val textColor: Int

        // Any color not matched here, including DEFAULT, falls through to mid gray.
        if (color == MenuItemColor.RED) {
            textColor = Color.RED
        } else if (color == MenuItemColor.GREEN) {
            textColor = Color.rgb(0, 170, 0)
        } else if (color == MenuItemColor.BLUE) {
            textColor = Color.rgb(50, 100, 240)
        } else if (color == MenuItemColor.BLACK) {
            textColor = Color.rgb(40, 40, 40)
        } else if (color == MenuItemColor.PURPLE) {
            textColor = Color.rgb(170, 90, 250)
        } else {
            textColor = Color.rgb(120, 120, 120)
        }

        // The span covers the whole title, so the dialog draws the entire label in one color.
        s.setSpan(ForegroundColorSpan(textColor), 0, s.length, 0)

        return s
    }

    fun createImageValues(): ContentValues {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // DATE_ADDED is stored in seconds while DATE_TAKEN is stored in milliseconds, matching the
        // units these MediaStore columns expect.
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
        return values
    }

    // Fits the bitmap inside the web view without upscaling it.
    fun scaledSize(bitmap: Bitmap, webView: WebView): Pair<Int, Int> {

        var width:Int;
        var height:Int;

        if (bitmap.height > 0 || bitmap.width > 0) {
            // Takes the smaller of the width and height ratios, capped at 1: a 2000x1000 bitmap in
            // a 1000x800 view gets ratios 0.5 and 0.8, so it becomes 1000x500, while a 400x300
            // bitmap gets a scale of 1 and keeps its size.
            val scale = min(1.0f, min(webView.width.toFloat() / bitmap.width, webView.height.toFloat() / bitmap.height))
            width = (bitmap.width * scale).toInt();
            height = (bitmap.height * scale).toInt();
        } else {
            width = bitmap.width;
            height = bitmap.height;
        }

        return Pair(width, height)
    }

    fun writePng(bitmap: Bitmap, stream:OutputStream?) {
        try {
            if (stream != null) {
                // PNG is lossless, so the quality value has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                stream.close()
            }
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    /**
     * Every resource the page loads passes through here, and handleShareUrl returns false for URLs
     * without a share or menu action, so ordinary requests only cost a posted check.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // This runs on a background thread, so a share or menu URL is handled on the main thread,
        // and the WebView carries on with its default loading.
        view?.post { handleShareUrl(view, request?.url) }

        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Returning true stops the WebView from navigating to a share or menu URL; any other URL
        // loads normally.
        if (handleShareUrl(view, Uri.parse(url))) {
            return true;
        }

        return false
    }
}

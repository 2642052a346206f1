/*
 * Lists the action kinds a menu item can have, and Gson's SerializedName binds each one to a
 * camel-case JSON name. During parsing Gson matches these names exactly, so a name that is not
 * listed here leaves the field null.
 */
package app.draw.menu;

import com.google.gson.annotations.SerializedName;

public enum MenuItemType {
    @SerializedName("saveAndClear")
    SAVE_AND_CLEAR,
    @SerializedName("web")
    WEB,
    @SerializedName("secondarySelector")
    SECONDARY_SELECTOR,
    @SerializedName("secondaryMenu")
    SECONDARY_MENU,
    @SerializedName("applePencilOnlyMode")
    APPLE_PENCIL_ONLY,
    @SerializedName("shareApp")
    SHARE_APP,
    @SerializedName("restorePurchase")
    RESTORE_PURCHASE,
    @SerializedName("jsCommand")
    JS_COMMAND,
    @SerializedName("loadImage")
    LOAD_IMAGE
}

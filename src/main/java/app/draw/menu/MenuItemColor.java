/*
 * Lists the colors a menu item can take, and Gson's SerializedName binds each one to a lowercase
 * JSON name, with DEFAULT bound to an empty name.
 */
package app.draw.menu;

import com.google.gson.annotations.SerializedName;

public enum MenuItemColor {
    @SerializedName("red")
    RED,
    @SerializedName("blue")
    BLUE,
    @SerializedName("green")
    GREEN,
    @SerializedName("black")
    BLACK,
    @SerializedName("purple")
    PURPLE,
    @SerializedName("")
    DEFAULT
}

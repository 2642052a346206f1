/*
 * Holds one menu entry: its titles, type, color and action targets (url, jsFunction, deeplink,
 * command), a table of selector options and an optional list of nested items. Equality and hashing
 * walk all twelve fields, and they recurse into the nested items through the list's own equals and
 * hashCode. toString prints every field in the same order.
 */
package app.draw.menu;

import app.util.AppHelpers;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItem {
    public String selectorTitle;

    public MenuItemColor color;

    public MenuItemType type;

    public String url;

    /**
     * SelectorOptionClickListener picks a row by dialog index and passes that row to getOrNull with 1
     * to get the script argument.
     */
    public String[][] options;

    public String jsFunction;

    public String deeplink;
    public List<MenuItem> items;
    public String secondarySubtitle;
    public String command;
    public String secondaryTitle;

    public String title;


    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuItem)) {
            return false;
        }
        MenuItem menuItem = (MenuItem) obj;
        // The two-dimensional options array is compared by reference, so two items holding
        // separately built but identical option tables are not equal. The other fields use
        // null-safe equals, and nested items are compared recursively.
        if (!Intrinsics.areEqual(this.title, menuItem.title) || !Intrinsics.areEqual(this.type, menuItem.type) || !Intrinsics.areEqual(this.color, menuItem.color) || !Intrinsics.areEqual(this.url, menuItem.url) || !Intrinsics.areEqual(this.selectorTitle, menuItem.selectorTitle) || !Intrinsics.areEqual(this.jsFunction, menuItem.jsFunction) || !Intrinsics.areEqual(this.options, menuItem.options) || !Intrinsics.areEqual(this.deeplink, menuItem.deeplink) || !Intrinsics.areEqual(this.items, menuItem.items) || !Intrinsics.areEqual(this.secondaryTitle, menuItem.secondaryTitle) || !Intrinsics.areEqual(this.secondarySubtitle, menuItem.secondarySubtitle) || !Intrinsics.areEqual(this.command, menuItem.command)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.title;
        int i = 0;
        // Each step adds the next field's hash to the running total and multiplies by 31, in the
        // order title, type, color, url, selectorTitle, jsFunction, options, deeplink, items,
        // secondaryTitle, secondarySubtitle, command. A null field adds 0, so an item with every
        // field null hashes to 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        MenuItemType menuItemType = this.type;
        int hashCode2 = (hashCode + (menuItemType != null ? menuItemType.hashCode() : 0)) * 31;
        MenuItemColor menuItemColor = this.color;
        int hashCode3 = (hashCode2 + (menuItemColor != null ? menuItemColor.hashCode() : 0)) * 31;
        String str2 = this.url;
        int hashCode4 = (hashCode3 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.selectorTitle;
        int hashCode5 = (hashCode4 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.jsFunction;
        int hashCode6 = (hashCode5 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String[][] strArr = this.options;
        // Arrays.hashCode looks only at the outer array, so each row contributes its own array
        // hash rather than the hash of the strings it holds.
        int hashCode7 = (hashCode6 + (strArr != null ? Arrays.hashCode(strArr) : 0)) * 31;
        String str5 = this.deeplink;
        int hashCode8 = (hashCode7 + (str5 != null ? str5.hashCode() : 0)) * 31;
        List<MenuItem> list = this.items;
        int hashCode9 = (hashCode8 + (list != null ? list.hashCode() : 0)) * 31;
        String str6 = this.secondaryTitle;
        int hashCode10 = (hashCode9 + (str6 != null ? str6.hashCode() : 0)) * 31;
        String str7 = this.secondarySubtitle;
        int hashCode11 = (hashCode10 + (str7 != null ? str7.hashCode() : 0)) * 31;
        String str8 = this.command;
        // The last field is added without a final multiply by 31, which matches the pattern used
        // in Menu.hashCode.
        if (str8 != null) {
            i = str8.hashCode();
        }
        return hashCode11 + i;
    }

    public String toString() {
        // Arrays.toString prints the outer options array as a bracketed list, but each inner row
        // appears as Java's default array text rather than its strings.
        return AppHelpers.newBuilderFrom("MenuItem(title=").append(this.title).append(", type=").append(this.type).append(", color=").append(this.color).append(", url=").append(this.url).append(", selectorTitle=").append(this.selectorTitle).append(", jsFunction=").append(this.jsFunction).append(", options=").append(Arrays.toString(this.options)).append(", deeplink=").append(this.deeplink).append(", items=").append(this.items).append(", secondaryTitle=").append(this.secondaryTitle).append(", secondarySubtitle=").append(this.secondarySubtitle).append(", command=").append(this.command).append(")").toString();
    }
}

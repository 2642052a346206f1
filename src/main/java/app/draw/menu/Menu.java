/*
 * Holds a menu's version text and its list of items. Equality, hashing and the text dump all cover
 * exactly these two fields, and a null field is compared, hashed and printed as null rather than
 * failing.
 */
package app.draw.menu;

import app.util.AppHelpers;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Menu {
    public List<MenuItem> items;
    public String version;

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof Menu)) {
                return false;
            }
            Menu menu = (Menu) obj;
            // Both fields go through null-safe comparison, so two menus whose fields are all null
            // are equal; the items lists are compared element by element with MenuItem.equals.
            if (!Intrinsics.areEqual(this.version, menu.version) || !Intrinsics.areEqual(this.items, menu.items)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        String str = this.version;
        int i = 0;
        // The version hash is multiplied by 31 and the items hash is added, with null counting as
        // 0; for example, a null version with null items hashes to 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        List<MenuItem> list = this.items;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return AppHelpers.newBuilderFrom("Menu(version=").append(this.version).append(", items=").append(this.items).append(")").toString();
    }
}

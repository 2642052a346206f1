/*
 * Reads Menu and MenuItem from JSON with Gson and pins their value behaviour. The first test maps
 * JSON type and color names to enum constants, with an empty colour reading as DEFAULT. The second
 * pins equals, hashCode and toString.
 */
package app.draw.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.Gson;

import java.util.Collections;

import org.junit.Test;

public class MenuModelTest {
    /**
     * A fresh Gson per call. Fields missing from the JSON stay null, as the toString expectation
     * shows.
     */
    private static MenuItem item(String json) {
        return new Gson().fromJson(json, MenuItem.class);
    }

    @Test
    public void gsonReadsTheJsonNamesOfTypesAndColours() {
        Menu menu = new Gson().fromJson("{\"version\": \"1\", \"items\": [{\"type\": \"saveAndClear\", \"color\": \"\"},"
                + " {\"type\": \"applePencilOnlyMode\", \"color\": \"purple\"}]}", Menu.class);
        assertEquals(MenuItemType.SAVE_AND_CLEAR, menu.items.get(0).type);
        assertEquals(MenuItemColor.DEFAULT, menu.items.get(0).color);
        assertEquals(MenuItemType.APPLE_PENCIL_ONLY, menu.items.get(1).type);
        assertEquals(MenuItemColor.PURPLE, menu.items.get(1).color);
    }

    @Test
    public void menusAndItemsCompareHashAndPrintAsTheirCommentsSay() {
        // With only command "a" set, the hash is 97, the hash of "a" itself, so null fields add
        // nothing.
        assertEquals(97, item("{\"command\": \"a\"}").hashCode());
        assertEquals(item("{\"title\": \"t\", \"items\": [{\"url\": \"u\"}]}"), item("{\"title\": \"t\", \"items\": [{\"url\": \"u\"}]}"));
        assertNotEquals(item("{\"title\": \"t\", \"command\": \"a\"}"), item("{\"title\": \"t\", \"command\": \"b\"}"));

        Menu empty = new Menu();
        // Every field null gives 0.
        assertEquals(0, empty.hashCode());
        Menu menu = new Menu();
        menu.version = "1";
        menu.items = Collections.singletonList(item("{\"command\": \"a\"}"));
        // For version "1" and one item this is 31 × 49 + 128 = 1647, where 128 is the list hash 31
        // + 97, so version is weighted ahead of items.
        assertEquals(31 * "1".hashCode() + menu.items.hashCode(), menu.hashCode());
        assertNotEquals(empty, menu);
        empty.version = "1";
        empty.items = Collections.singletonList(item("{\"command\": \"a\"}"));
        // equals compares field values, so two menus built separately with the same version and
        // item are equal.
        assertEquals(menu, empty);
        assertEquals("Menu(version=1, items=[MenuItem(title=null, type=null, color=null, url=null, selectorTitle=null, "
                + "jsFunction=null, options=null, deeplink=null, items=null, secondaryTitle=null, "
                + "secondarySubtitle=null, command=a)])", menu.toString());
    }
}

package app.draw.menu;

/**
 * Annotation values are the names used for each menu action type.
 */
public enum MenuItemType {
    @b.c.c.b0.b_2("saveAndClear")
    SAVE_AND_CLEAR,
    @b.c.c.b0.b_2("web")
    WEB,
    @b.c.c.b0.b_2("secondarySelector")
    SECONDARY_SELECTOR,
    @b.c.c.b0.b_2("secondaryMenu")
    SECONDARY_MENU,
    @b.c.c.b0.b_2("applePencilOnlyMode")
    APPLE_PENCIL_ONLY,
    @b.c.c.b0.b_2("shareApp")
    SHARE_APP,
    @b.c.c.b0.b_2("restorePurchase")
    RESTORE_PURCHASE,
    @b.c.c.b0.b_2("jsCommand")
    JS_COMMAND,
    @b.c.c.b0.b_2("loadImage")
    LOAD_IMAGE
}

/*
 * Separates the storage permission check from the menu, so MenuItemClickListener can pass the save
 * step as a callback that is told whether permission was granted.
 */
package app.draw.web;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands a Boolean outcome to callback; FlattenImageFunction matches this callback type.
 */
public interface StoragePermissionRequester {
    void requestStoragePermission(Function1<? super Boolean, Unit> callback);
}

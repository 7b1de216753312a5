package app.ipc;

import common.HolderItem;

/**
 * Builds one HolderItem when the class loads and shares it two ways, on its own and as the only
 * element of an array, so both fields refer to the same object.
 */
public abstract class DefaultHolders {
    public static final HolderItem defaultItem;
    public static final HolderItem[] defaultItems;

    static {
        HolderItem item = new HolderItem();
        defaultItem = item;
        defaultItems = new HolderItem[]{item};
    }
}

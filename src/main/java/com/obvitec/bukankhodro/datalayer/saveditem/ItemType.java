package com.obvitec.bukankhodro.datalayer.saveditem;

/**
 * Each constant's int is what gets stored in SavedItemEntity.targetType.
 */
public enum ItemType {
    /**
     * Stored values are persisted, so renumbering breaks rows already saved.
     */
    PRODUCT(1),
    POST(2);

    private final int value;

    ItemType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    // Maps a stored value back to its type; null when no type matches
    public static ItemType fromInt(int v) {
        for (ItemType t : values()) {
            if (t.value == v) return t;
        }
        return null;
    }
}

package links;

/**
 * The kind ("product", "post", ...) and id that a slider link points at.
 */
public final class LinkTarget {
    /**
     * Both fields are fixed at construction, and kind is stored without any check.
     */
    public final int id;
    public final String kind;

    public LinkTarget(int id, String kind) {
        this.id = id;
        this.kind = kind;
    }
}

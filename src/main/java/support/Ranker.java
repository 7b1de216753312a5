package support;

/**
 * Gives an item its rank, for app.ui.adapter.SortingComparator's merged default case (higher
 * first). Nothing in the app sorts with it yet.
 */
public interface Ranker {
    /**
     * Takes Object, so an implementation must accept every item type the list holds.
     */
    int rank(Object item);
}

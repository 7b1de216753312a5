package persistence;

/** Reads what it needs from a cursor and returns the result. */
public interface PageReader {

    /**
     * The cursor is passed as Object, and readCursor closes it once apply returns.
     */
    Object apply(Object cursor);
}

package app.gallery;

/**
 * Told which image of a gallery was tapped.
 */
public interface OnImageClickListener {
    /**
     * position is the index of the tapped image in the gallery's list.
     */
    void onImageClick(int position);
}

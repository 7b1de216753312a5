package app.card;

/** The room a card's shadow takes beside (horizontal) and below (vertical) its content. */
public final class ShadowPadding {

    /** How far a rounded corner reaches in from its rectangle's corner, per unit of radius. */
    private static final double CORNER_INSET = 1 - Math.cos(Math.toRadians(45));

    private ShadowPadding() {
    }

    /** The shadow size, plus the corner's inset when content must not overlap the corners. */
    public static float horizontal(float shadowSize, float radius, boolean addPaddingForCorners) {
        // Example: shadow 4 and radius 10 give 4 + 0.2929 × 10 ≈ 6.93. Without corner padding the
        // result is just 4.
        return addPaddingForCorners ? (float) (shadowSize + CORNER_INSET * radius) : shadowSize;
    }

    /** As horizontal, with the shadow drawn one and a half times as deep below the card. */
    public static float vertical(float shadowSize, float radius, boolean addPaddingForCorners) {
        // Example: shadow 4 becomes 6 below the card, before any corner inset is added.
        return horizontal(shadowSize * 1.5f, radius, addPaddingForCorners);
    }
}

package androidx.recyclerview.widget;

/** Holds the format of the next sample that a sample source reads. */
public final class z0_2 {
}

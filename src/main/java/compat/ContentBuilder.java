package compat;

import android.content.ClipData;

import androidx.core.view.d_2;

/** The content builder used from API 31, set up from its constructor. */
public final class ContentBuilder extends d_2 {

    public ContentBuilder(ClipData clip, int source) {
        b = clip;
        c = source;
    }
}

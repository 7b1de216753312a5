package app.load;

import com.bumptech.glide.load.Options;

import java.io.File;

/** Writes a resource to a cache file. */
public interface FileEncoder {

    /** False when the file could not be written. */
    boolean encode(Object data, File file, Options options);

    /** 1: the source data is written as it is. */
    int getEncodeStrategy(Options options);
}

package app.model.loader;

import java.util.Collections;
import java.util.List;

import com.bumptech.glide.load.Key;
import util.Checks;

/** Holds the key and the data fetcher of a single load. */
public final class LoadData {
    public final Key key;
    public final List<Key> alternateKeys;
    public final com.bumptech.glide.load.data.DataFetcher dataFetcher;

    /**
     * Every argument must be non-null. The alternate key list is always empty. A null key or fetcher
     * fails its check before the fields after it are set.
     */
    public LoadData(Key key, com.bumptech.glide.load.data.DataFetcher dataFetcher) {
        List<Key> emptyList = Collections.emptyList();
        Checks.checkNotNull(key, "Argument must not be null");
        this.key = key;
        Checks.checkNotNull(emptyList, "Argument must not be null");
        this.alternateKeys = emptyList;
        Checks.checkNotNull(dataFetcher, "Argument must not be null");
        this.dataFetcher = dataFetcher;
    }
}

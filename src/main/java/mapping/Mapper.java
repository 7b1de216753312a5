package mapping;

import com.google.android.datatransport.Transformer;

/** Turns an event into the form a transport sends. */
public interface Mapper extends Transformer {
}

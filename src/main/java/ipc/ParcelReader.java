package ipc;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/** Reads binder call arguments written the AIDL way. */
public final class ParcelReader {

    private ParcelReader() {}

    /** Reads an object written after a presence flag: 0 stands for null. */
    public static Object readTyped(Parcel parcel, Parcelable.Creator creator) {
        // The flag is always consumed first, so it is read even when the result is null; any
        // nonzero flag means an object follows.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    /** Throws when the call carried more data than its arguments. */
    public static void checkFullyRead(Parcel parcel) {
        // Counts the bytes left past the read position, so call this only after every argument has
        // been read.
        int unread = parcel.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }
}

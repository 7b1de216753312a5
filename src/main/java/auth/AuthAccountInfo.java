/*
 * Parcels an authorization result as a single int, the connection-result code. writeToParcel and
 * CREATOR must stay in step, since the reader takes back exactly the one int that was written.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

/** The result of an account authorization: a {@code ConnectionResult} code. */
public final class AuthAccountInfo implements Parcelable {
    public static final Creator<AuthAccountInfo> CREATOR = new Creator<AuthAccountInfo>() {
        @Override
        public AuthAccountInfo createFromParcel(Parcel in) {
            return new AuthAccountInfo(in.readInt());
        }

        @Override
        public AuthAccountInfo[] newArray(int size) {
            return new AuthAccountInfo[size];
        }
    };

    public final int connectionResultCode;

    public AuthAccountInfo(int connectionResultCode) {
        this.connectionResultCode = connectionResultCode;
    }

    /**
     * Zero because the parcel carries no file descriptors, only an int.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(connectionResultCode);
    }
}

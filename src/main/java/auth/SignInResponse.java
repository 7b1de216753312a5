/*
 * Wraps a ConnectionResult and delegates parceling to it entirely: writeToParcel lets the result
 * write itself, and CREATOR reads it back through ConnectionResult's own creator. The parcel
 * therefore has exactly the layout of a bare ConnectionResult.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

/** The answer to a sign-in request: how the connection to the sign-in service ended. */
public final class SignInResponse implements Parcelable {
    public static final Creator<SignInResponse> CREATOR = new Creator<SignInResponse>() {
        @Override
        public SignInResponse createFromParcel(Parcel in) {
            return new SignInResponse(ConnectionResult.CREATOR.createFromParcel(in));
        }

        @Override
        public SignInResponse[] newArray(int size) {
            return new SignInResponse[size];
        }
    };

    public final ConnectionResult connectionResult;

    public SignInResponse(ConnectionResult connectionResult) {
        this.connectionResult = connectionResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Requires connectionResult to be non-null, since its own writeToParcel is called.
        connectionResult.writeToParcel(dest, flags);
    }
}

/*
 * Parcels the granted scopes as a string list, written with writeStringList and read back with
 * createStringArrayList. The two calls must stay paired for the list to round-trip.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** A record of a sign-in: the scopes that were granted. */
public final class SignInRecord implements Parcelable {
    public static final Creator<SignInRecord> CREATOR = new Creator<SignInRecord>() {
        @Override
        public SignInRecord createFromParcel(Parcel in) {
            // A null list that was written comes back as null, so grantedScopes may be null after
            // unparceling.
            return new SignInRecord(in.createStringArrayList());
        }

        @Override
        public SignInRecord[] newArray(int size) {
            return new SignInRecord[size];
        }
    };

    public final ArrayList<String> grantedScopes;

    public SignInRecord(ArrayList<String> grantedScopes) {
        this.grantedScopes = grantedScopes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(grantedScopes);
    }
}

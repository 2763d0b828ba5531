// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignInAccount): the account
// the user chose. The stand-in has no Google server: the id and id token are built from the chosen
// email, so the same choice always signs in as the same account.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public final class GoogleSignInAccount implements Parcelable {
    private final String id;
    private final String idToken;
    private final String email;
    private final String displayName;

    public GoogleSignInAccount(String id, String idToken, String email, String displayName) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
    }

    /** The account for the email the user picked in the account chooser. */
    public static GoogleSignInAccount chosen(String email, String displayName) {
        String key = email.toLowerCase(Locale.ROOT);
        String id = String.valueOf(Math.abs((long) key.hashCode()));
        return new GoogleSignInAccount(id, "google-id-token:" + key, email, displayName);
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(idToken);
        dest.writeString(email);
        dest.writeString(displayName);
    }

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            return new GoogleSignInAccount(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}

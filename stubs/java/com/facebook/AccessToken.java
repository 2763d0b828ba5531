// Stand-in for the Facebook SDK (com.facebook.AccessToken): the token a Facebook login gave.
package com.facebook;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds only the token, application id and user id, while the Facebook SDK's AccessToken also
 * carries permissions and expiry times.
 */
public final class AccessToken implements Parcelable {
    private final String token;
    private final String applicationId;
    private final String userId;

    public AccessToken(String token, String applicationId, String userId) {
        this.token = token;
        this.applicationId = applicationId;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "{AccessToken userId:" + userId + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(applicationId);
        dest.writeString(userId);
    }

    public static final Creator<AccessToken> CREATOR = new Creator<AccessToken>() {
        @Override
        public AccessToken createFromParcel(Parcel in) {
            return new AccessToken(in.readString(), in.readString(), in.readString());
        }

        @Override
        public AccessToken[] newArray(int size) {
            return new AccessToken[size];
        }
    };
}

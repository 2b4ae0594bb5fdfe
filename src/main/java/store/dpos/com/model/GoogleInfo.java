/*
 * Carries a Google account's first name, last name and e-mail between screens. writeToParcel
 * flattens the three strings, and the Parcel constructor, reached through CREATOR, reads them back
 * in the same order.
 */
package store.dpos.com.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Name and e-mail of a Google account, passed to the registration screen as a Parcelable.
 */
public class GoogleInfo implements Parcelable {
    private String firstName;
    private String lastName;
    private String email;

    public GoogleInfo(String firstName, String lastName, String email) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    /**
     * Reads the strings in the order writeToParcel writes them; adding or reordering a field in
     * one place but not the other shifts every later value.
     */
    protected GoogleInfo(Parcel in) {
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.email);
    }

    @Override
    public int describeContents() {
        // 0 here means no file descriptors are carried.
        return 0;
    }

    public static final Creator<GoogleInfo> CREATOR = new Creator<GoogleInfo>() {
        @Override
        public GoogleInfo createFromParcel(Parcel in) {
            return new GoogleInfo(in);
        }

        @Override
        public GoogleInfo[] newArray(int size) {
            return new GoogleInfo[size];
        }
    };

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }
}

/* Stand-in for Play Games' Invitation: its id c() and its inviter d(). */
package com.google.android.gms.games.multiplayer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Play Games declares Invitation as an interface with a Participant as inviter; here both are
 * plain classes holding only two strings.
 */
public final class Invitation implements Parcelable {

    private final String id;
    private final Inviter inviter;

    public Invitation(String id, String inviterName) {
        this.id = id;
        this.inviter = new Inviter(inviterName);
    }

    /** getInvitationId */
    public String c() {
        return id;
    }

    /** getInviter */
    public Inviter d() {
        return inviter;
    }

    public static final class Inviter {
        private final String name;

        Inviter(String name) {
            this.name = name;
        }

        /** getDisplayName */
        public String f() {
            return name;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(inviter.name);
    }

    public static final Creator<Invitation> CREATOR = new Creator<Invitation>() {
        @Override
        public Invitation createFromParcel(Parcel source) {
            return new Invitation(source.readString(), source.readString());
        }

        @Override
        public Invitation[] newArray(int size) {
            return new Invitation[size];
        }
    };
}

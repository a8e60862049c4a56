// Stand-in for androsmex (DNIeDroid SDK, not served): a card access number with the card holder it belongs to.
package de.tsenger.androsmex.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CANSpecDO implements Parcelable {

    private final String canNumber;
    private final String userName;
    private final String userNif;

    public CANSpecDO(String canNumber, String userName, String userNif) {
        this.canNumber = canNumber;
        this.userName = userName;
        this.userNif = userNif;
    }

    public String getCanNumber() {
        return canNumber;
    }

    /** One line of CANSpecDOStore: the three fields separated by '|'. */
    String toRecord() {
        return canNumber + "|" + (userName == null ? "" : userName) + "|" + (userNif == null ? "" : userNif);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(canNumber);
        dest.writeString(userName);
        dest.writeString(userNif);
    }

    public static final Creator<CANSpecDO> CREATOR = new Creator<CANSpecDO>() {
        @Override
        public CANSpecDO createFromParcel(Parcel in) {
            return new CANSpecDO(in.readString(), in.readString(), in.readString());
        }

        @Override
        public CANSpecDO[] newArray(int size) {
            return new CANSpecDO[size];
        }
    };
}

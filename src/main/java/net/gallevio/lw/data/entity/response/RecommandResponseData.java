/*
 * Wraps a list of RecommandImage items with an int total and can pass through an Android Parcel.
 * writeToParcel writes the list and then the total, and the Parcel constructor reads them back in
 * that same order.
 */
package net.gallevio.lw.data.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RecommandResponseData  implements Parcelable {
    public List<RecommandImage> list;
    public int total;

    /**
     * Starts with an empty list and a zero total, so callers can iterate an object built this way
     * without a null check.
     */
    public RecommandResponseData() {
        list = new ArrayList<>();
        total = 0;
    }

    public List<RecommandImage> getList() {
        return list;
    }

    public void setList(List<RecommandImage> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Reads the list first, then the total, matching writeToParcel; changing one order without the
     * other would corrupt the data read.
     */
    protected RecommandResponseData(Parcel in) {
        list = in.createTypedArrayList(RecommandImage.CREATOR);
        total = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
        dest.writeInt(total);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this CREATOR to rebuild objects and arrays of this class from a Parcel.
     */
    public static final Creator<RecommandResponseData> CREATOR = new Creator<RecommandResponseData>() {
        @Override
        public RecommandResponseData createFromParcel(Parcel in) {
            return new RecommandResponseData(in);
        }

        @Override
        public RecommandResponseData[] newArray(int size) {
            return new RecommandResponseData[size];
        }
    };
}

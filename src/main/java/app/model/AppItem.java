/*
 * Parcelable holder for a title and two integer counters, so it can be passed between Android
 * components. writeToParcel and the Parcel constructor must use the same field order (title,
 * count, score). Swapping either side silently exchanges the two ints.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AppItem implements Parcelable
{
    public String title;
    public int score,count;
    
    public AppItem(Parcel in) {
        title = in.readString();
        count = in.readInt();
        score = in.readInt();
    }

    public AppItem() {

    }
    
    /**
     * Returns size blank items, each with a null title and zero counters. A size of 0 or less
     * yields an empty list.
     */
    public static List<AppItem> createList(int size)
    {
        List<AppItem> list = new ArrayList<>();
        for (int itemIndex = 0; itemIndex < size; itemIndex++)
            list.add(new AppItem());
        return list;
    }
    
    public static final Parcelable.Creator<AppItem> CREATOR = new Parcelable
            .Creator<AppItem>() {
        @Override
        public AppItem createFromParcel(Parcel in) {
            return new AppItem(in);
        }
        
        @Override
        public AppItem[] newArray(int size) {
            return new AppItem[size];
        }
    };
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeInt(count);
        parcel.writeInt(score);
    }
}

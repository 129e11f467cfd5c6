/*
 * Parcelable holder for a name, a path list, a timestamp and a Uri, rebuilt from a Parcel through
 * CREATOR.
 */
package app.frame.ui;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcels name, paths, time and uri.
 */
public class StickerItem implements Parcelable  {

    public String name;
    public List<String> paths;
    public Uri uri;
    /**
     * The public constructor does not set it, so it stays 0 unless it is assigned directly.
     */
    public long time;


    public StickerItem(String name, Uri uri, List<String> paths) {
        this.name = name;
        this.paths = paths;
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Write order is name, paths, time, uri. The Parcel constructor must read in exactly this order, or
     * the fields shift.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeStringList(paths);
        out.writeLong(time);
        out.writeParcelable(uri, flags);
    }

    /**
     * Android looks up this field to unparcel the class; newArray only allocates an empty array of
     * the given size.
     */
    public static final Parcelable.Creator<StickerItem> CREATOR = new Parcelable.Creator<StickerItem>() {
        public StickerItem createFromParcel(Parcel in) {
            return new StickerItem(in);
        }

        public StickerItem[] newArray(int size) {

            return new StickerItem[size];
        }
    };

    public StickerItem(Parcel in) {
        this.name = in.readString();
        this.paths = in.createStringArrayList();
        this.time = in.readLong();
        // It is read with Uri's class loader to match the writeParcelable call in writeToParcel.
        this.uri = in.readParcelable(Uri.class.getClassLoader());
    }


}

/*
 * A Parcelable holder that moves items between screens in an Intent or a Bundle. writeToParcel
 * writes the seven fields, and CREATOR reads them back in exactly the same order; the two must
 * change together. The adapter uses height as the row height. Description, link and type have
 * setters but no getters here, so they are only carried through the parcel.
 */
package com.ixrivo.szlife.ui.view.waterfall;

import android.os.Parcel;
import android.os.Parcelable;

/** A picture of the waterfall list and the picture browser: id, title, image, page link, height. */
public class WaterfallerItem implements Parcelable {

    public static final Parcelable.Creator<WaterfallerItem> CREATOR = new Parcelable.Creator<WaterfallerItem>() {
        public WaterfallerItem createFromParcel(Parcel in) {
            // Builds an empty item and fills it field by field; the read order (id, title,
            // imageUrl, description, link, height, type) must match writeToParcel, or the values
            // land in the wrong fields.
            WaterfallerItem item = new WaterfallerItem();
            item.id = in.readString();
            item.title = in.readString();
            item.imageUrl = in.readString();
            item.description = in.readString();
            item.link = in.readString();
            item.height = in.readInt();
            item.type = in.readInt();
            return item;
        }

        public WaterfallerItem[] newArray(int size) {
            return new WaterfallerItem[size];
        }
    };

    private String id;
    private String title;
    private String imageUrl;
    private String description;
    private String link;
    private int height;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns 0 because the parcel holds only strings and ints, with no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The strings may be null; writeString writes null, and readString reads it back as null.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(title);
        out.writeString(imageUrl);
        out.writeString(description);
        out.writeString(link);
        out.writeInt(height);
        out.writeInt(type);
    }
}

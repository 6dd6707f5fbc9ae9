/*
 * Holds one on-screen component's state (position, size, rotation, scale, text styling, colors,
 * flips, layer index, optional image Uri and Bitmap) and moves it through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order,
 * because a Parcel stores values by position and not by name.
 */
package norvanor.dasgrfiticrter.dasgrfitinmmkr.stickerview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class ComponentInfo implements Parcelable {
    public int width, height, alpha, fontSize;
    public float posX, posY, rotation, scale;
    public String text, fontName;
    public Uri imageUri;
    public Bitmap bitmap;
    public int type;
    public String filePath;
    public int flipX, flipY;
    public int textColor, backgroundColor;
    public int opacity;
    public int gravity;
    public int style;
    public String fontFamily;
    public int layerIndex;
    public String note;
    public String label;
    public String tag;

    /**
     * Sets the optional strings to empty rather than null so callers can use them without null
     * checks. text and filePath are still left null.
     */
    public ComponentInfo() {
        this.style = 0;
        this.fontFamily = "";
        this.label = "";
        this.note = "";
        this.tag = "";
        this.fontName = "";
    }

    // Creates an instance without setting any default values
    public ComponentInfo(int ignored) {}

    public static final Creator<ComponentInfo> CREATOR = new Creator<ComponentInfo>() {
        @Override
        public ComponentInfo createFromParcel(Parcel in) {
            // Built with the default constructor, but every field is then overwritten, so a null
            // string written by writeToParcel comes back as null, not "".
            ComponentInfo data = new ComponentInfo();
            data.layerIndex = in.readInt();
            data.width = in.readInt();
            data.posX = in.readFloat();
            data.posY = in.readFloat();
            data.height = in.readInt();
            data.alpha = in.readInt();
            data.rotation = in.readFloat();
            data.scale = in.readFloat();
            data.text = in.readString();
            // A null Uri or Bitmap written by writeParcelable is read back as null.
            data.imageUri = in.readParcelable(Uri.class.getClassLoader());
            data.bitmap = in.readParcelable(Bitmap.class.getClassLoader());
            data.type = in.readInt();
            data.fontName = in.readString();
            data.filePath = in.readString();
            // flipY comes before flipX here, and it must stay that way because writeToParcel uses
            // the same order.
            data.flipY = in.readInt();
            data.textColor = in.readInt();
            data.backgroundColor = in.readInt();
            data.opacity = in.readInt();
            data.fontSize = in.readInt();
            data.flipX = in.readInt();
            data.gravity = in.readInt();
            data.style = in.readInt();
            data.note = in.readString();
            data.label = in.readString();
            data.fontFamily = in.readString();
            data.tag = in.readString();
            return data;
        }

        @Override
        public ComponentInfo[] newArray(int size) {
            return new ComponentInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0, so no special contents flags are reported for this object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added, removed or moved here must be changed at the same place in
        // createFromParcel. Otherwise every value after it is read into the wrong field.
        dest.writeInt(layerIndex);
        dest.writeInt(width);
        dest.writeFloat(posX);
        dest.writeFloat(posY);
        dest.writeInt(height);
        dest.writeInt(alpha);
        dest.writeFloat(rotation);
        dest.writeFloat(scale);
        dest.writeString(text);
        dest.writeParcelable(imageUri, flags);
        // The whole Bitmap is written into the parcel, so the parcel grows with the image's pixel
        // data.
        dest.writeParcelable(bitmap, flags);
        dest.writeInt(type);
        dest.writeString(fontName);
        dest.writeString(filePath);
        dest.writeInt(flipY);
        dest.writeInt(textColor);
        dest.writeInt(backgroundColor);
        dest.writeInt(opacity);
        dest.writeInt(fontSize);
        dest.writeInt(flipX);
        dest.writeInt(gravity);
        dest.writeInt(style);
        dest.writeString(note);
        dest.writeString(label);
        dest.writeString(fontFamily);
        dest.writeString(tag);
    }
}

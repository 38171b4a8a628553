package ble.ab155x.com.epicair.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Turns a Parcelable into bytes and back, so that it can be stored as hex text.
 */
public class ParcelUtils {

    public static byte[] toBytes(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(parcelable, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T fromBytes(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return (T) parcel.readParcelable(ParcelUtils.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }
}

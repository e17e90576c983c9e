/*
 * Parcelable creator shared by two wrapper types and selected by kind: kind 0 decodes a
 * safe-parcel IntentHolder, and any other kind reads a strong binder into a MessengerHolder.
 * newArray follows the same split.
 */
package app.ipc;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Intent intent = null;
                // Reads fields until the end offset from the object header; fields other than id 1
                // are skipped, so if id 1 is absent the holder gets a null intent.
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    // The low 16 bits hold the field id.
                    if (SafeParcelReader.getFieldId(header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        intent = (Intent) SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    }
                }
                // Fails if reading did not stop exactly at the header's end offset.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new IntentHolder(intent);
            default:
                IBinder readStrongBinder = parcel.readStrongBinder();
                return new MessengerHolder(readStrongBinder);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new IntentHolder[size];
            default:
                return new MessengerHolder[size];
        }
    }
}

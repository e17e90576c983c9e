/*
 * Wraps an Intent as a safe-parcelable object, writing it as field 1 inside an object header;
 * ParcelCreator kind 0 reads it back.
 */
package app.ipc;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class IntentHolder extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IntentHolder> CREATOR = new ParcelCreator(0);
    public final Intent intent;

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header position is kept so finishObjectHeader can fill in the total length written
        // after it.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.intent, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}

package app.ipc;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BaseParcelable;

/**
 * Writes the intent as field 1, which ParcelCreator kind 0 reads back by that id.
 */
public final class IntentHolder extends BaseParcelable {
    public static final Parcelable.Creator<IntentHolder> CREATOR = new ParcelCreator(0);
    public final Intent intent;

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerPosition = com.bumptech.glide.d_2.Q(parcel, 20293);
        com.bumptech.glide.d_2.L(parcel, 1, this.intent, i);
        com.bumptech.glide.d_2.S(parcel, headerPosition);
    }
}

/*
 * Parcelable wrapper around a Messenger built from a binder; only the binder crosses the parcel,
 * and ParcelCreator kind 1 rebuilds the wrapper from it. Equality and hashing both rest on the
 * underlying binder.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;

public final class MessengerHolder implements Parcelable {
    public static final Parcelable.Creator<MessengerHolder> CREATOR = new ParcelCreator(1);
    public final Messenger messenger;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // A non-MessengerHolder argument makes the cast throw, which is turned into false.
        try {
            Messenger messenger = this.messenger;
            IBinder binder = messenger.getBinder();
            Messenger otherMessenger = ((MessengerHolder) obj).messenger;
            return binder.equals(otherMessenger.getBinder());
        } catch (ClassCastException unused) {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        Messenger messenger = this.messenger;
        // Hashes the same binder that equals compares, keeping equal holders' hash codes equal.
        return messenger.getBinder().hashCode();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Messenger messenger = this.messenger;
        parcel.writeStrongBinder(messenger.getBinder());
    }

    public MessengerHolder(IBinder binder) {
        this.messenger = new Messenger(binder);
    }
}

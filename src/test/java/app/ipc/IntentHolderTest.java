/*
 * Round-trips an IntentHolder through a Parcel and its CREATOR, checking that the action and a
 * string extra survive.
 */
package app.ipc;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntentHolderTest {
    @Test
    public void readsBackTheIntentThroughItsCreator() {
        Intent intent = new Intent("com.asha.ott.ACTION").putExtra("k", "v");
        Parcel parcel = Parcel.obtain();
        new IntentHolder(intent).writeToParcel(parcel, 0);
        // Reading must start where writing began, so the position is rewound first.
        parcel.setDataPosition(0);

        IntentHolder read = IntentHolder.CREATOR.createFromParcel(parcel);

        assertEquals("com.asha.ott.ACTION", read.intent.getAction());
        assertEquals("v", read.intent.getStringExtra("k"));
    }
}

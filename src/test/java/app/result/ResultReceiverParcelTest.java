/*
 * Checks that ResultReceiverParcel survives a round trip through a Parcel. A receiver read back
 * from the written data calls the writer's onReceiveResult, and a parcel holding only a null
 * binder reads back with a null receiver.
 */
package app.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultReceiverParcelTest {
	@Test
	public void aResultSentThroughTheReadReceiverReachesTheWriter() throws Exception {
		Bundle[] received = new Bundle[1];
		Parcel parcel = Parcel.obtain();
		// The constructor takes a parcel, so it is given one holding just a null binder, rewound
		// to position 0.
		parcel.writeStrongBinder(null);
		parcel.setDataPosition(0);
		ResultReceiverParcel writer = new ResultReceiverParcel(parcel) {
			@Override
			public void onReceiveResult(int resultCode, Bundle resultData) {
				resultData.putInt("code", resultCode);
				received[0] = resultData;
			}
		};
		parcel.recycle();

		parcel = Parcel.obtain();
		// A fresh parcel takes the writer's data, and rewinding it to 0 lets CREATOR read from the
		// start.
		writer.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		ResultReceiverParcel read = ResultReceiverParcel.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		Bundle data = new Bundle();
		// send reaches the writer's override, which puts the code into the bundle: 7 goes in and 7
		// is read back from received[0].
		read.receiver.send(7, data);
		assertEquals(7, received[0].getInt("code"));
	}

	@Test
	public void aParcelWithoutBinderReadsBackWithoutReceiver() {
		Parcel parcel = Parcel.obtain();
		parcel.writeStrongBinder(null);
		parcel.setDataPosition(0);
		assertNull(ResultReceiverParcel.CREATOR.createFromParcel(parcel).receiver);
		parcel.recycle();
	}
}

/*
 * Carries a result callback across a Parcel as a binder. Writing creates a local ReceiverStub on
 * first use, and that stub forwards each incoming send to onReceiveResult. Reading turns the
 * binder back into an IResultReceiver. A subclass overrides onReceiveResult, and the side that
 * unparcels the object calls receiver.send to deliver a result to it.
 */
package app.result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.IResultReceiver;

@SuppressLint("BanParcelableUsage")
public class ResultReceiverParcel implements Parcelable {
    /**
     * Null until the first write creates a stub, and also null when the incoming parcel held a
     * null binder.
     */
    public IResultReceiver receiver;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The lock makes concurrent writes create and publish one stub, so every parcel carries
        // the same binder.
        synchronized (this) {
            if (receiver == null) {
                receiver = new ReceiverStub();
            }
            dest.writeStrongBinder(receiver.asBinder());
        }
    }

    /**
     * Read side used by CREATOR; a null binder yields a null receiver instead of a proxy.
     */
    public ResultReceiverParcel(Parcel in) {
        IBinder binder = in.readStrongBinder();
        IResultReceiver result;
        if (binder == null) {
            result = null;
        } else {
            // Same-process binders expose the receiver directly; remote ones are wrapped in a proxy.
            result = IResultReceiver.Stub.asInterface(binder);
        }
        receiver = result;
    }

    /**
     * Inner class, so each send reaches the onReceiveResult of the enclosing instance that wrote
     * the parcel.
     */
    public class ReceiverStub extends IResultReceiver.Stub {
        @Override
        public void send(int resultCode, Bundle resultData) {
            onReceiveResult(resultCode, resultData);
        }
    }

    /**
     * Does nothing by default; results are dropped unless a subclass overrides this.
     */
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    public static final Parcelable.Creator<ResultReceiverParcel> CREATOR = new Parcelable.Creator<ResultReceiverParcel>() {
        public ResultReceiverParcel createFromParcel(Parcel in) {
            return new ResultReceiverParcel(in);
        }

        public ResultReceiverParcel[] newArray(int size) {
            return new ResultReceiverParcel[size];
        }
    };

}

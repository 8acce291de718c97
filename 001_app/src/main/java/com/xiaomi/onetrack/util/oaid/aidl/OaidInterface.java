/*
 * Declares a Binder interface with a single call, getOaid, that fetches an identifier string from
 * a remote service, plus a stub base class and a client proxy. OaidStub.asInterface returns the
 * local object when the binder answers queryLocalInterface, and wraps the binder in OaidProxy
 * otherwise. The stub, the lookup and the proxy all use the same decoded descriptor string.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import mimo_1011.util.text.StringDecoder;

public interface OaidInterface extends IInterface {

    /**
     * execute this mothod to get OAID
     */
    String getOaid();

    abstract class OaidStub extends Binder implements OaidInterface {

        public OaidStub() {
            this.attachInterface(this, StringDecoder.decode(new byte[]{}, ""));
        }

        public OaidInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(StringDecoder.decode(new byte[]{}, ""));
            if (iInterface == null) {
                return new OaidProxy(iBinder);
            } else {
                return (OaidInterface) iInterface;
            }

        }
    }

    class OaidProxy implements OaidInterface {

        private IBinder remote;

        public OaidProxy(IBinder iBinder) {
            this.remote = iBinder;
        }

        @Override
        public String getOaid() {
            // Both parcels are recycled after the try block whether or not the call fails. id
            // stays null if the transaction, readException or readString throws.
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id = null;
            try {
                data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, ""));
                // Transaction code 1 with flag 0 is a blocking two-way call. readException
                // rethrows a remote failure before the reply string is read.
                remote.transact(1, data, reply, 0);
                reply.readException();
                id = reply.readString();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            reply.recycle();
            data.recycle();
            return id;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }
    }

}

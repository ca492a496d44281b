/*
 * Binder interface for reading and writing numbered properties and running numbered methods across
 * processes. Stub is the receiving side: onTransact unpacks each call and passes it to the
 * abstract get, set or execute. asInterface gives the caller either the Stub itself or a Proxy
 * that packs the same fields into Parcels. Both sides must agree on the descriptor, the codes and
 * the field order: interface token, int id, then a String for set or a Map for execute.
 */
package nari.pi3000.mobile.core.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * 平台桥接服务的绑定接口（按 AIDL 的约定写成：Stub 在服务端实现，Stub.asInterface 在客户端取得代理）。
 */
public interface IBridgeService extends IInterface {

    String get(int p_propertyID) throws RemoteException;

    void set(int p_propertyID, String p_value) throws RemoteException;

    String execute(int p_methodID, Map p_parameters) throws RemoteException;

    abstract class Stub extends Binder implements IBridgeService {

        /**
         * The Proxy writes this token and onTransact checks it, so the two strings must match.
         */
        private static final String DESCRIPTOR = "nari.pi3000.mobile.core.service.IBridgeService";
        /**
         * The three codes are consecutive, and the range test in onTransact relies on that.
         */
        static final int TRANSACTION_get = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_set = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_execute = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface in asInterface
            // find it within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IBridgeService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Within the same process this returns the Stub itself, so calls skip parceling;
            // otherwise a Proxy forwards them over the binder.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IBridgeService) {
                return (IBridgeService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside get..execute fall through to Binder's default handling.
            if (code < TRANSACTION_get || code > TRANSACTION_execute) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException when the caller's token differs from the descriptor.
            data.enforceInterface(DESCRIPTOR);
            int id = data.readInt();
            if (code == TRANSACTION_set) {
                set(id, data.readString());
                // set writes no result, which matches the Proxy not reading one when hasResult is
                // false.
                reply.writeNoException();
                return true;
            }
            // execute reads its map with this class's loader so that values of app classes can be
            // rebuilt.
            String result = code == TRANSACTION_get ? get(id) : execute(id, data.readHashMap(getClass().getClassLoader()));
            reply.writeNoException();
            reply.writeString(result);
            return true;
        }

        private static class Proxy implements IBridgeService {

            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * get, set and execute all go through here; the code decides the extra payload (get
             * sends none), and hasResult decides whether a String is read back.
             */
            private String call(int code, int id, Object arg, boolean hasResult) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    if (code == TRANSACTION_set) {
                        data.writeString((String) arg);
                    } else if (code == TRANSACTION_execute) {
                        data.writeMap((Map) arg);
                    }
                    mRemote.transact(code, data, reply, 0);
                    // Rethrows on this side any exception that the remote side wrote into the
                    // reply.
                    reply.readException();
                    return hasResult ? reply.readString() : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String get(int p_propertyID) throws RemoteException {
                return call(TRANSACTION_get, p_propertyID, null, true);
            }

            @Override
            public void set(int p_propertyID, String p_value) throws RemoteException {
                call(TRANSACTION_set, p_propertyID, p_value, false);
            }

            @Override
            public String execute(int p_methodID, Map p_parameters) throws RemoteException {
                return call(TRANSACTION_execute, p_methodID, p_parameters, true);
            }
        }
    }
}

/*
 * Defines the SSO service's cross-process contract and its Binder plumbing. A service implements
 * Stub, and a client turns the bound IBinder into an ISSOService with Stub.asInterface. Each call
 * travels as a transaction code plus a Parcel that Proxy writes and Stub.onTransact reads back in
 * the same order. get and set move single strings keyed by an integer type, execute passes a map,
 * and the SSOInfo calls move the whole login record.
 */
package nari.mip.core.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

import nari.mip.core.service.sso.SSOInfo;

/**
 * 单点登录服务的绑定接口（按 AIDL 的约定写成：Stub 在服务端实现，Stub.asInterface 在客户端取得代理）。
 */
public interface ISSOService extends IInterface {

    String get(int type) throws RemoteException;

    void set(int type, String value) throws RemoteException;

    String execute(int type, Map parmap) throws RemoteException;

    SSOInfo getSSOInfo() throws RemoteException;

    void setSSOInfo(SSOInfo sso) throws RemoteException;

    abstract class Stub extends Binder implements ISSOService {

        private static final String DESCRIPTOR = "nari.mip.core.service.ISSOService";
        /**
         * Codes run consecutively from FIRST_CALL_TRANSACTION. The range check in onTransact
         * treats TRANSACTION_get as the lowest and TRANSACTION_setSSOInfo as the highest, so a new
         * method needs a code inside that range and a matching case on both sides.
         */
        static final int TRANSACTION_get = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_set = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_execute = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getSSOInfo = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_setSSOInfo = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            // Attaching the descriptor lets queryLocalInterface in asInterface find this object
            // again when client and service share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder from the same process yields the Stub itself, so
         * calls stay direct. Otherwise a Proxy wraps the binder and marshals each call.
         */
        public static ISSOService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISSOService) {
                return (ISSOService) local;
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
            // Codes outside this interface are handed to Binder before enforceInterface, because
            // they carry no interface token.
            if (code < TRANSACTION_get || code > TRANSACTION_setSSOInfo) {
                return super.onTransact(code, data, reply, flags);
            }
            // Rejects a parcel whose leading token, written by Proxy.request, does not match this
            // descriptor.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_get:
                    String value = get(data.readInt());
                    reply.writeNoException();
                    reply.writeString(value);
                    return true;
                case TRANSACTION_set:
                    int type = data.readInt();
                    set(type, data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_execute:
                    int method = data.readInt();
                    // The map is read with this class's loader, so values of the app's own classes
                    // can be rebuilt.
                    String result = execute(method, data.readHashMap(getClass().getClassLoader()));
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                case TRANSACTION_getSSOInfo:
                    SSOInfo info = getSSOInfo();
                    reply.writeNoException();
                    // A leading 1 or 0 marks whether an SSOInfo follows, so a null result survives
                    // the trip; Proxy.getSSOInfo reads the same marker.
                    if (info != null) {
                        reply.writeInt(1);
                        info.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                default:
                    // After the range check only TRANSACTION_setSSOInfo reaches this branch; it
                    // reads the 1/0 marker that Proxy.setSSOInfo writes.
                    setSSOInfo(data.readInt() != 0 ? SSOInfo.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
            }
        }

        private static class Proxy implements ISSOService {

            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Sends the request and returns the reply for the caller to read and recycle.
             * readException rethrows an exception reported by the service; in that case the reply
             * is recycled before rethrowing. The request parcel is recycled in every case.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
                return reply;
            }

            /**
             * Every request starts with the interface token that Stub.onTransact checks.
             */
            private static Parcel request() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public String get(int type) throws RemoteException {
                Parcel data = request();
                data.writeInt(type);
                Parcel reply = call(TRANSACTION_get, data);
                String value = reply.readString();
                reply.recycle();
                return value;
            }

            @Override
            public void set(int type, String value) throws RemoteException {
                Parcel data = request();
                data.writeInt(type);
                data.writeString(value);
                call(TRANSACTION_set, data).recycle();
            }

            @Override
            public String execute(int type, Map parmap) throws RemoteException {
                Parcel data = request();
                data.writeInt(type);
                data.writeMap(parmap);
                Parcel reply = call(TRANSACTION_execute, data);
                String value = reply.readString();
                reply.recycle();
                return value;
            }

            @Override
            public SSOInfo getSSOInfo() throws RemoteException {
                Parcel reply = call(TRANSACTION_getSSOInfo, request());
                SSOInfo info = reply.readInt() != 0 ? SSOInfo.CREATOR.createFromParcel(reply) : null;
                reply.recycle();
                return info;
            }

            @Override
            public void setSSOInfo(SSOInfo sso) throws RemoteException {
                Parcel data = request();
                if (sso != null) {
                    data.writeInt(1);
                    sso.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                call(TRANSACTION_setSSOInfo, data).recycle();
            }
        }
    }
}

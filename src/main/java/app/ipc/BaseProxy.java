/*
 * Sends Binder calls as a client proxy: it writes the interface descriptor into each request and
 * sends it to a remote binder. A call takes a parcel from obtainRequestParcel, writes its
 * arguments, then passes the parcel to transact. transact returns the reply with any exception
 * from the remote side already rethrown.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BaseProxy implements IInterface
{
    public final int type;
    public final IBinder mRemote;
    public final String descriptor;
    
    public BaseProxy(IBinder binder, String descriptor, int type) {
        super();
        this.type = type;
        this.mRemote = binder;
        this.descriptor = descriptor;
    }
    
    @Override
    public final IBinder asBinder() {
        switch(this.type) {
            case 0: {
                return this.mRemote;
            }
            default: {
                return this.mRemote;
            }
        }
    }
    
    public Parcel obtainRequestParcel() {
        Parcel parcel = Parcel.obtain();
        // The token lets the remote side's enforceInterface check that the request is meant for
        // this descriptor.
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }
    
    // Always recycles the request parcel; the caller owns the returned reply.
    public Parcel transact(int code, Parcel request) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes a blocking two-way call that waits for the reply.
            this.mRemote.transact(code, request, reply, 0);
            // readException rethrows an exception the remote side wrote into the reply, so a
            // returned reply always holds a successful result.
            reply.readException();
        }
        catch(RuntimeException e) {
            // On failure the reply is recycled here, because it never reaches the caller.
            reply.recycle();
            throw e;
        }
        finally {
            request.recycle();
        }
        return reply;
    }
}

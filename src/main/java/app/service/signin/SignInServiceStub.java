/*
 * Receives Binder transactions and dispatches them by mode. The no-argument constructor attaches
 * the sign-in callbacks descriptor and sets mode 1, and onTransact then decodes the known call
 * codes itself. The other constructor attaches a descriptor given by the caller and sets mode 0,
 * which hands calls to handleTransaction for subclasses to override. In both modes, codes above
 * LAST_CALL_TRANSACTION first go to Binder's own handling, and lower codes must carry a matching
 * interface token.
 */
package app.service.signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import auth.AuthAccountInfo;
import auth.SignInRecord;
import auth.SignInResponse;

import client.SignInCallbackStub;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.ConnectionResult;

import ipc.ParcelReader;

import tasks.CallbackTask;

public abstract class SignInServiceStub extends Binder implements IInterface {
  public final int mode;

    public SignInServiceStub() {
        super();
      mode = 1;
      attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    public SignInServiceStub(String descriptor) {
        super();
      mode = 0;

      attachInterface(this, descriptor);

    }

    /**
     * This is the hook for mode 0. The base version accepts no code, so onTransact reports false
     * unless a subclass overrides it.
     */
    public boolean handleTransaction(int code, Parcel data, Parcel reply) {

      return false;
    }


    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (this.mode)
        {
            default:
                if (code > LAST_CALL_TRANSACTION) {
                    if (super.onTransact(code, data, reply, flags))
                        return true;
                } else {
                    // enforceInterface throws SecurityException when the caller's token differs
                    // from the attached descriptor.
                    data.enforceInterface(getInterfaceDescriptor());
                }
                // A high code that Binder itself did not accept also arrives here.
                return this.handleTransaction(code, data, reply);
            case 1:
                if (code > LAST_CALL_TRANSACTION) {
                    if (super.onTransact(code, data, reply, flags))
                        return true;
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }

                switch (code) {
                    default:
                        // Codes 1, 2 and 5, and any unknown code, return false without writing a
                        // reply.
                        return false;
                    case 9:
                        SignInRecord record = (SignInRecord) ParcelReader.readTyped(data, SignInRecord.CREATOR);
                        // Each case checks that its arguments used up the whole parcel before the
                        // reply is written.
                        ParcelReader.checkFullyRead(data);
                        break;
                    case 8:
                        SignInResponse response = (SignInResponse) ParcelReader.readTyped(data, SignInResponse.CREATOR);
                        ParcelReader.checkFullyRead(data);
                        // The cast assumes that an instance built through the no-argument
                        // constructor is a SignInCallbackStub. The response is then posted to that
                        // stub's handler, so it is handled on the handler's thread instead of the
                        // Binder thread.
                        SignInCallbackStub callbacks = (SignInCallbackStub) this;
                        callbacks.handler.post(new CallbackTask(callbacks, response, 26, false));
                        break;
                    case 7:
                        Status accountStatus = (Status) ParcelReader.readTyped(data, Status.CREATOR);
                        GoogleSignInAccount account = (GoogleSignInAccount) ParcelReader.readTyped(data, GoogleSignInAccount.CREATOR);
                        ParcelReader.checkFullyRead(data);
                        break;
                    case 6:
                        Status resultStatus = (Status) ParcelReader.readTyped(data, Status.CREATOR);
                        ParcelReader.checkFullyRead(data);
                        break;
                    case 4:
                        Status callStatus = (Status) ParcelReader.readTyped(data, Status.CREATOR);
                        ParcelReader.checkFullyRead(data);
                        break;
                    case 3:
                        ConnectionResult connection = (ConnectionResult) ParcelReader.readTyped(data, ConnectionResult.CREATOR);
                        AuthAccountInfo accountInfo = (AuthAccountInfo) ParcelReader.readTyped(data, AuthAccountInfo.CREATOR);
                        ParcelReader.checkFullyRead(data);
                        break;
                }
                // Writing the no-exception header lets the caller's readException return normally;
                // every decoded code reaches this point.
                reply.writeNoException();
                return true;
        }


      }

@Override
  public final IBinder asBinder()
  {
    return this;
  }
}

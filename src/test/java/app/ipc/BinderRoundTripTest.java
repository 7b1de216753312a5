/*
 * Drives binder transactions from proxies into local stubs, with no separate process, and checks
 * how replies, exceptions and bad input come back. A proxy's request parcel goes through transact
 * into the stub's handleTransaction, and the stub's reply is read back on the caller's side. The
 * first test covers a plain reply, a remote exception rethrown to the caller, and a refused
 * interface token. The second test feeds sign-in callbacks and waits for the main looper, because
 * the callbacks post the response to their handler rather than storing it on the calling thread.
 */
package app.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.BadParcelableException;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import app.service.signin.SignInServiceStub;

import auth.SignInResponse;

import client.SignInCallbackStub;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Binder proxies calling local stubs, as a service connection hands them a binder. */
@RunWith(RobolectricTestRunner.class)
public class BinderRoundTripTest {
    private static final String ECHO = "app.test.IEcho";
    private static final String CALLBACKS = "com.google.android.gms.signin.internal.ISignInCallbacks";

    @Test
    public void proxyCallReachesTheStubAndAWrongTokenIsRefused() throws Exception {
        // Code 2 answers with an exception and every other code answers with the doubled int, so
        // one stub covers both reply paths.
        SignInServiceStub stub = new SignInServiceStub(ECHO) {
            @Override
            public boolean handleTransaction(int code, Parcel data, Parcel reply) {
                if (code == 2) {
                    reply.writeException(new IllegalStateException("busy"));
                } else {
                    reply.writeNoException();
                    reply.writeInt(data.readInt() * 2);
                }
                return true;
            }
        };
        // A stub looked up by its own descriptor returns itself, which is how a caller in the same
        // process skips the proxy.
        assertSame(stub, stub.queryLocalInterface(ECHO));
        BaseProxy proxy = new BaseProxy(stub, ECHO, 0) {};
        Parcel request = proxy.obtainRequestParcel();
        request.writeInt(21);
        // 21 goes in and 42 comes back, so the request reached handleTransaction and the reply was
        // read after its no-exception header.
        Parcel reply = proxy.transact(1, request);
        assertEquals(42, reply.readInt());
        reply.recycle();
        try {
            // The IllegalStateException written into the reply is rethrown by transact with its
            // message intact.
            proxy.transact(2, proxy.obtainRequestParcel());
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("busy", expected.getMessage());
        }

        // This parcel carries only another interface's token, and the test expects the stub to
        // refuse it with SecurityException before any handling.
        Parcel wrong = Parcel.obtain();
        wrong.writeInterfaceToken("app.test.IOther");
        try {
            new ServiceProxy(stub).transact(ServiceStub.TRANSACTION_DEFAULT, wrong);
            fail();
        } catch (SecurityException expected) {
        }
    }

    @Test
    public void signInCallbacksHandTheResponseToTheirHandlerAndCheckTheirInput() throws Exception {
        SignInCallbackStub callbacks = new SignInCallbackStub(new Handler(Looper.getMainLooper()));
        BaseProxy proxy = new BaseProxy(callbacks, CALLBACKS, 0) {};
        Parcel request = proxy.obtainRequestParcel();
        request.writeInt(1);
        new SignInResponse(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED)).writeToParcel(request, 0);
        // The leading 1 flags a present parcelable, followed by the response; code 8 delivers it
        // to the callbacks.
        proxy.transact(8, request).recycle();
        // The field is still null after the transaction returns, because the callbacks only posted
        // the work to the main looper.
        assertNull("posted, not run on the binder thread", callbacks.lastResponse);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConnectionResult.SIGN_IN_REQUIRED, callbacks.lastResponse.connectionResult.getErrorCode());

        // An unknown code makes transact return false rather than throw.
        assertFalse("unknown code", callbacks.transact(42, proxy.obtainRequestParcel(), Parcel.obtain(), 0));
        Parcel extra = proxy.obtainRequestParcel();
        extra.writeInt(1);
        Status.RESULT_SUCCESS.writeToParcel(extra, 0);
        // The trailing 7 is more than code 6 reads after the status, and the test expects the
        // callbacks to reject such a parcel with BadParcelableException.
        extra.writeInt(7);
        try {
            proxy.transact(6, extra);
            fail();
        } catch (BadParcelableException expected) {
        }
    }
}

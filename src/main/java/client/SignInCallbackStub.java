package client;

import android.os.Handler;

import app.service.signin.SignInServiceStub;

import auth.SignInResponse;

/**
 * Receives sign-in callbacks over binder; each sign-in response is handed on on the thread of
 * {@link #handler}. Sign-in itself is a stand-in: nothing here talks to a sign-in service.
 */
public class SignInCallbackStub extends SignInServiceStub {
    public final Handler handler;
    /**
     * Null until the first response arrives.
     */
    public SignInResponse lastResponse;

    public SignInCallbackStub(Handler handler) {
        this.handler = handler;
    }

    /** Called on the handler's thread with each sign-in response. */
    public void onSignInComplete(SignInResponse response) {
        // Only the latest response is kept, so an earlier one is overwritten.
        lastResponse = response;
    }
}

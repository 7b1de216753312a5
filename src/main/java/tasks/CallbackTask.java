package tasks;

import auth.SignInResponse;

import client.SignInCallbackStub;

/** Hands a sign-in response to its callbacks; posted to their handler. */
public final class CallbackTask implements Runnable {
    public final SignInCallbackStub callbacks;
    public final SignInResponse response;

    public CallbackTask(SignInCallbackStub callbacks, SignInResponse response, int kind, boolean flag) {
        this.callbacks = callbacks;
        this.response = response;
    }

    @Override
    public void run() {
        // Delivers the same response every run, so posting the task twice calls back twice.
        callbacks.onSignInComplete(response);
    }
}

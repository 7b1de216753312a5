package app.ipc;

import android.os.IInterface;

/** The binder interface that {@link ServiceProxy} calls and {@link ServiceStub} serves; its only call is code 0. */
public interface ServiceInterface extends IInterface {
}

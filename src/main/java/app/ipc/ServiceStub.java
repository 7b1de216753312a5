/*
 * Abstract Binder base for the receiving side of the service interface.
 */
package app.ipc;

import android.os.Binder;
import android.os.IInterface;

public abstract class ServiceStub extends Binder implements ServiceInterface, IInterface {
    public static final int TRANSACTION_DEFAULT = 0;
}

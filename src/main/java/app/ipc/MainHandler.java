package app.ipc;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * Binds a Handler to the looper it is given, with an optional Callback that sees each message
 * first and can stop handleMessage by returning true.
 */
public class MainHandler extends Handler {
    public MainHandler(@NonNull Looper looper) {
        super(looper);

    }

    public MainHandler(@NonNull Looper looper, int variant) {
        super(looper);
        switch(variant) {
            case 2: {
                Looper.getMainLooper();
                return;
            }
            case 3: {
                Looper.getMainLooper();
                return;
            }
            default: {
                Looper.getMainLooper();
            }
        }
    }

    public MainHandler(@NonNull Looper looper, Callback callback) {
        super(looper, callback);
    }
}

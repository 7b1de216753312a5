package activityresult

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult

/**
 * A contract turns an input into an Intent and the returned result code and Intent into an output.
 */
abstract class ActivityResultContract {

    /**
     * Creates the [Intent] for the given `input`.
     *
     * @param context context used to create the intent.
     * @param input   Specifies the desired input to the contract
     */
    abstract fun createIntent(context: Context, input: Any?): Intent

    /**
     * Turns the result code and [Intent] into the output.
     *
     * @param resultCode the result code
     * @param intent     the returned [Intent], possibly null
     * @return the parsed result
     */
    @SuppressLint("UnknownNullness")
    abstract fun parseResult(resultCode: Int, intent: Intent?): Any

    /**
     * Lets the contract give a result at once.
     *
     * @param context context used to compute the result.
     * @param input   Specifies the desired input to the contract
     * @return the result available at once, or `null` when there is none
     */
    open fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<Any>? {
        // By default no immediate result exists, so the caller always launches the Intent.
        return null
    }
}

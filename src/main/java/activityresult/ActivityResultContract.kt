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
     * 为指定的 `input` 创建 [Intent]。
     *
     * @param context context used to create the intent.
     * @param input   Specifies the desired input to the contract
     */
    abstract fun createIntent(context: Context, input: Any?): Intent

    /**
     * 将结果代码和 [Intent] 转换为输出结果。
     *
     * @param resultCode 结果代码
     * @param intent     返回的 [Intent]，可能为 null
     * @return 解析后的结果
     */
    @SuppressLint("UnknownNullness")
    abstract fun parseResult(resultCode: Int, intent: Intent?): Any

    /**
     * 允许合同立即返回结果。
     *
     * @param context context used to compute the result.
     * @param input   Specifies the desired input to the contract
     * @return 立即可用的结果，没有时返回 `null`
     */
    open fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<Any>? {
        // By default no immediate result exists, so the caller always launches the Intent.
        return null
    }
}

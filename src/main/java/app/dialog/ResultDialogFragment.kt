/*
 * Open base dialog whose sendResultCode reports a bare result code to the target fragment, else to
 * an ActivityResultListener host activity, else throws.
 */
package app.dialog

import androidx.fragment.app.DialogFragment
import app.intent.ActivityResultListener

open class ResultDialogFragment : DialogFragment() {
    fun sendResultCode(resultCode: Int) {
        targetFragment?.onActivityResult(targetRequestCode, resultCode, null)
            ?: (activity as? ActivityResultListener)?.onDialogResult(
                targetRequestCode,
                resultCode,
                null
            )
            ?: throw RuntimeException()
    }
}

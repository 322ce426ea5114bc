/*
 * Dialog for editing a time range as minute and second fields, with all values in microseconds. It
 * reads the start and end from the arguments, or uses a default of 0 to 10 seconds, and splits
 * each into whole minutes and seconds across four EditTexts. On OK it parses the fields back and
 * validates them. It then sends both values as "range_start" and "range_end" extras to the target
 * fragment if one is set, otherwise to a host activity that implements ActivityResultListener.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.intent.ActivityResultListener
import com.dalnono.videocollage.R

class RangeDialogFragment : DialogFragment() {

    /**
     * The four fields are assigned in onCreateDialog and read again by the OK click handler, so
     * they must not be touched before the dialog is created.
     */
    lateinit var rangeStartMinutesEditText: EditText
    lateinit var rangeStartSecondsEditText: EditText
    lateinit var rangeEndMinutesEditText: EditText
    lateinit var rangeEndSecondsEditText: EditText

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.fragment_range_dialog, null)

        rangeStartMinutesEditText = view.findViewById(R.id.rangeStartMinutesEditText)
        rangeStartSecondsEditText = view.findViewById(R.id.rangeStartSecondsEditText)
        rangeEndMinutesEditText = view.findViewById(R.id.rangeEndMinutesEditText)
        rangeEndSecondsEditText = view.findViewById(R.id.rangeEndSecondsEditText)

        // Range values are in microseconds.
        val args = arguments
        val rangeStart: Long
        val rangeEnd: Long
        // Both keys must be present; if only one is given, both values fall back to the default
        // range.
        if (args != null && args.containsKey("range_start") && args.containsKey("range_end")) {
            rangeStart = args.getLong("range_start")
            rangeEnd = args.getLong("range_end")
        } else {
            rangeStart = 0L
            rangeEnd = (10 * 1e6).toLong()
        }

        val oneSecond = (1e6).toLong()

        // Integer division drops sub-second parts: a start of 75,500,000 µs becomes 75 s, which is
        // shown as 1 minute and 15 seconds.
        val rangeStartSeconds = rangeStart / oneSecond
        rangeStartMinutesEditText.setText((rangeStartSeconds / 60).toString())
        rangeStartSecondsEditText.setText((rangeStartSeconds % 60).toString())

        val rangeEndSeconds = rangeEnd / oneSecond
        rangeEndMinutesEditText.setText((rangeEndSeconds / 60).toString())
        rangeEndSecondsEditText.setText((rangeEndSeconds % 60).toString())

        return AlertDialog.Builder(requireContext())
            .setView(view)
            .setPositiveButton(R.string.ok) { _, _ ->
                val startMinutes = rangeStartMinutesEditText.text.toString().toLongOrNull()
                val startSeconds = rangeStartSecondsEditText.text.toString().toLongOrNull()
                // Text that does not parse, or a seconds value of 60 or more, rejects the entry.
                // Minutes have no upper limit, so 2 min 30 s gives (2*60+30)*1,000,000 =
                // 150,000,000 µs.
                val startTime = if (startMinutes == null || startSeconds == null || startSeconds >= 60)
                    null
                else
                    (startMinutes * 60 + startSeconds) * oneSecond

                val endMinutes = rangeEndMinutesEditText.text.toString().toLongOrNull()
                val endSeconds = rangeEndSecondsEditText.text.toString().toLongOrNull()
                val endTime = if (endMinutes == null || endSeconds == null || endSeconds >= 60)
                    null
                else
                    (endMinutes * 60 + endSeconds) * oneSecond

                if (startTime == null || endTime == null) {
                    Toast.makeText(requireContext(), R.string.enter_valid_range, Toast.LENGTH_LONG).show()
                } else if (endTime < startTime) {
                    Toast.makeText(requireContext(), R.string.end_time_is_before_start_time, Toast.LENGTH_LONG).show()
                } else {
                    val resultIntent = Intent()
                    resultIntent.putExtra("range_start", startTime)
                    resultIntent.putExtra("range_end", endTime)

                    // onActivityResult returns Unit, so the elvis chain falls through only when
                    // targetFragment is null. If there is also no ActivityResultListener host, a
                    // RuntimeException is thrown.
                    targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, resultIntent)
                        ?: (activity as? ActivityResultListener)?.onDialogResult(
                            targetRequestCode,
                            Activity.RESULT_OK,
                            resultIntent
                        )
                    ?: throw RuntimeException()
                }

            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }
}

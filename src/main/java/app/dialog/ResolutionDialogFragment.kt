/*
 * Dialog that lists the resolutions passed in its arguments as checkable items and returns the
 * chosen one. Each item view is tagged with its size, so both the default pick and the OK handler
 * read the size back from the view tag. The result is sent as an IntArray of width then height. It
 * goes to the target fragment if set, otherwise to the host activity cast to
 * ActivityResultListener.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.intent.ActivityResultListener
import app.model.Size2
import com.dalnono.videocollage.R
import com.dalnono.videocollage.views.CheckableItemView
import com.dalnono.videocollage.views.CheckableItemViewGroup
import kotlin.math.min

class ResolutionDialogFragment : DialogFragment() {

    private val resolutions by lazy {
        val args = requireArguments()

        // Each inner array is read as width at index 0 and height at index 1. requireArguments
        // throws if the fragment has no arguments.
        @Suppress("UNCHECKED_CAST")
        val resolutionsArrays = args["resolutions"] as Array<Array<Int>>
        resolutionsArrays.map { Size2(it[0], it[1]) }
    }

    lateinit var resolutionGroup: CheckableItemViewGroup

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.fragment_resolution_dialog, null)

        resolutionGroup = view.findViewById(R.id.checkableItemViewGroup)

        for (resolution in resolutions) {
            val itemView = layoutInflater.inflate(
                R.layout.item_video_resolution, resolutionGroup, false
            ) as CheckableItemView
            itemView.tag = resolution

            val title = SpannableStringBuilder().apply {
                val titleTypeFaceSpan = StyleSpan(Typeface.BOLD)

                val start = length
                // The bold label is the shorter side, so a 1920 x 1080 entry shows as "1080p: 1920
                // x 1080".
                append("${min(resolution.width, resolution.height)}p: ")
                val end = length
                setSpan(titleTypeFaceSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                append("${resolution.width} x ${resolution.height}")
            }

            itemView.setTitle(title)
            resolutionGroup.addView(itemView)
        }

        // Prefer the largest resolution whose short side is at most 720p.
        val defaultResolution = resolutionGroup.getCheckableItemViews().lastOrNull {
            val resolution = it.tag as Size2
            min(resolution.width, resolution.height) <= 720
        } ?: resolutionGroup.getCheckableItemViews().last()

        // With [854x480, 1280x720, 1920x1080], the 1280x720 item is checked. If every short side
        // exceeds 720, the last item is used instead, and an empty list makes last() throw.
        resolutionGroup.setCheckedItem(defaultResolution)

        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.choose_resolution)
            .setView(view)
            .setPositiveButton(R.string.ok) { _, _ ->
                val resultIntent = Intent()
                // The cast relies on every item having been tagged with its size in the loop
                // above.
                val selectedResolution = resolutionGroup.getCheckedItem().tag as Size2

                resultIntent.putExtra(
                    "selected_resolution",
                    arrayOf(selectedResolution.width, selectedResolution.height).toIntArray()
                )

                // When there is no target fragment, a host activity that does not implement
                // ActivityResultListener causes a ClassCastException.
                targetFragment?.onActivityResult(
                    targetRequestCode,
                    Activity.RESULT_OK,
                    resultIntent
                )
                    ?: (requireActivity() as ActivityResultListener).onDialogResult(
                        targetRequestCode,
                        Activity.RESULT_OK,
                        resultIntent
                    )
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        const val  NO_FLAGS = 0
    }
}

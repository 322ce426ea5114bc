/*
 * Shows a list of time ranges twice, as marks in a range view and as chips labelled start - end,
 * and forwards add, edit and remove taps to replaceable callbacks. Setting ranges resizes the chip
 * row and retags each chip with its range. The per-chip click listeners read that tag back when
 * tapped.
 */
package app.ratio

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import app.utils.TimeFormat
import com.google.android.material.chip.Chip
import com.dalnono.videocollage.R
import app.model.LongRange
import com.dalnono.videocollage.views.LongRangeView

class RangeChipsView(context: Context) : FrameLayout(context) {

    val imageView: ImageView

    private val rangeView: LongRangeView
    private val chipsContainer: LinearLayout

    private val availableChipsCount get() = chipsContainer.childCount

    /**
     * The row holds one child more than there are ranges; zip below pairs only the first
     * ranges.size children, so the last child gets no range.
     */
    private val neededChipsCount get() = ranges.size + 1

    var ranges = listOf<LongRange>()
        set(value) {
            field = value
            rangeView.setRanges(value)

            // At most one of these is positive, and repeat does nothing for the other. Example: 2
            // children and 3 ranges need 4, so addCount is 2 and removeCount is -2.
            val removeCount = availableChipsCount - neededChipsCount
            val addCount = neededChipsCount - availableChipsCount
            repeat(removeCount) {
                // Removal and insertion both work at index 0, so the last child keeps its place.
                chipsContainer.removeViewAt(0)
            }

            repeat(addCount) {
                val chip = LayoutInflater.from(context).inflate(R.layout.view_range_chip, this, false) as Chip
                chip.setOnCloseIconClickListener(RemoveRangeClick(this, chip))
                chip.setOnClickListener(EditRangeClick(this, chip))
                chipsContainer.addView(chip, 0)
            }

            chipsContainer.children.toList().zip(value).forEach {
                val (view, range) = it
                view as Chip
                view.text = "${TimeFormat(range.start).format()} - ${TimeFormat(range.end).format()}"
                // The click listeners cast this tag to LongRange.
                view.tag = range
            }
        }

    /**
     * Runs in declaration order, before the listener fields below are set; it only attaches
     * AddRangeClickListener, which no tap can reach yet.
     */
    init {
        inflate(context, R.layout.view_video_playing_ranges, this)
        imageView = findViewById(R.id.imageView)
        rangeView = findViewById(R.id.rangeView)
        chipsContainer = findViewById(R.id.chipsContainer)

        findViewById<View>(R.id.addRangeView).setOnClickListener(AddRangeClickListener(this))
    }

    /**
     * No-op defaults, so a tap before a callback is assigned does nothing.
     */
    private var addRangeListener: () -> Unit = {}
    private var editRangeListener: (LongRange) -> Unit = {}
    private var removeRangeListener: (LongRange) -> Unit = {}


    var onAddRangeClickListener: () -> Unit
        get() = addRangeListener
        set(value) {
            addRangeListener = value
        }

    var onEditRangeClickListener: (LongRange) -> Unit
        get() = editRangeListener
        set(value) {
            editRangeListener = value
        }

    var onRemoveRangeClickListener: (LongRange) -> Unit
        get() = removeRangeListener
        set(value) {
            removeRangeListener = value
        }

    /**
     * Sets the upper bound of the range view's scale; the chips are left unchanged.
     */
    fun setDuration(duration: Long) {
        rangeView.setMaxValue(duration)
    }

}

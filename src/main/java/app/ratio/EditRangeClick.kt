/*
 * Forwards a chip tap to the owner's edit callback, passing the LongRange stored in the chip's
 * tag.
 */
package app.ratio

import android.view.View
import com.google.android.material.chip.Chip
import app.model.LongRange

class EditRangeClick(
        private val owner: RangeChipsView,
        private val chip: Chip
) : View.OnClickListener {

    override fun onClick(v: View) {
        owner.onEditRangeClickListener(chip.tag as LongRange)
    }
}

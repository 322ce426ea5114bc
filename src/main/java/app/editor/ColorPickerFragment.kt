/*
 * Hosts a color picker inside a bottom sheet and passes each chosen color to whichever of the
 * parent fragment or the activity implements CollageBackgroundObserver, along with this fragment's
 * id. The picker is built only in onViewCreated, and the onPause and onResume callbacks are
 * forwarded to each of its views.
 */
package app.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.colorpicker.ColorListener
import app.colorpicker.ColorPicker
import com.dalnono.videocollage.R

class ColorPickerFragment: SizedBottomSheetDialogFragment(){
    /**
     * Null until onViewCreated runs; onPause and onResume dereference it with !!, relying on the
     * view being created before either is called.
     */
    var colorPicker:ColorPicker? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_color_picker,container,false)
    }

    override fun onPause() {
        super.onPause()
        for (pickerView in colorPicker!!.views) {
            pickerView.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        for (pickerView in colorPicker!!.views) {
            pickerView.onResume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        colorPicker = ColorPicker(view,false,ColorListener { color ->
            // The parent fragment is notified if it observes the background, otherwise the activity
            (parentFragment as? CollageBackgroundObserver ?: activity as? CollageBackgroundObserver
            ?: throw RuntimeException()).onBackgroundChanged(id,color)
        })
    }

    interface CollageBackgroundObserver{
        fun onBackgroundChanged(index:Int,color:Int)
    }
}

/*
 * Shows the exported collage: a loading indicator while the export view model's state is not
 * ready, then the output in an image view with a share button. onCreateView binds the views by
 * hand, onViewCreated wires state observation and sharing, and onDestroyView drops the binding, so
 * binding is non-null only between those two calls.
 */
package app.export

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import app.binding.FragmentImageCollageExportBinding
import app.gallery.viewmodel.ExportViewModel
import app.state.LoadState
import app.utils.ShareUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalnono.videocollage.R
import com.dalnono.videocollage.VCApplication
import com.dalnono.videocollage.activities.CollageExportActivity

class CollageExportFragment : Fragment() {

    private var binding: FragmentImageCollageExportBinding? = null
    /**
     * Built on first access by the hosting activity, which must be a CollageExportActivity or the
     * cast throws; a null result makes onViewCreated skip all setup.
     */
    private val viewModel: ExportViewModel? by lazy { (activity as CollageExportActivity).createViewModel() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_image_collage_export, container, false)
        // Binds each required child view, reporting the first one that is missing
        var missingId = R.id.imageView
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView)
        if (imageView != null) {
            // missingId moves forward before each lookup, so a found image view with no progress
            // container reports loadingProgressBarContainer.
            missingId = R.id.loadingProgressBarContainer
            val loadingProgressBarContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.loadingProgressBarContainer)
            if (loadingProgressBarContainer != null) {
                missingId = R.id.shareButton
                val shareButton = ViewBindings.findChildViewById<Button>(view, R.id.shareButton)
                if (shareButton != null) {
                    val root = view as LinearLayout
                    binding = FragmentImageCollageExportBinding(root, imageView, loadingProgressBarContainer, shareButton)
                    return root
                }
            }
        }
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a view model the views keep their layout visibility and the share button gets no
        // listener.
        if (viewModel == null) {
            return
        }

        // Sets visibility from the current state before any change arrives; exportState must
        // already hold a value.
        updateViews()

        // Tied to the view lifecycle, so callbacks stop before onDestroyView clears binding.
        viewModel!!.exportState.observe(viewLifecycleOwner, Observer<LoadState> { state ->
            if (state.isReady) {
                // Only a ready state loads the output and reveals it; other states leave
                // visibility unchanged.
                Glide.with(this)
                        .load(viewModel!!.output.get()).fitCenter()
                        .into(binding!!.imageView)
                updateViews()
            }
        })

        binding!!.shareButton.setOnClickListener {
            val collageType = if (viewModel!!.isVideo()) "video" else "image"
            val bundle = bundleOf("collage_type" to collageType)
            FirebaseAnalytics.getInstance(VCApplication.instance).logEvent("collage_share", bundle)
            ShareUtils.share(requireContext(), viewModel!!.output.get())
        }
    }

    /**
     * Ready hides the loader and shows the image and share button; not ready does the reverse.
     */
    private fun updateViews() {
        val ready = viewModel!!.exportState.value!!.isReady
        binding!!.loadingProgressBarContainer.visibility = if (ready) View.GONE else View.VISIBLE
        binding!!.imageView.visibility = if (ready) View.VISIBLE else View.GONE
        binding!!.shareButton.visibility = if (ready) View.VISIBLE else View.GONE
    }
}

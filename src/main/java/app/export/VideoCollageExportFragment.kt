/*
 * Shows the finished export held by the activity's export view model. A video plays in the
 * player's surface with the control view attached to it, while an image is loaded into the artwork
 * view with Glide. The views are looked up once into a PlayerBinding that lives only between
 * onCreateView and onDestroyView. Close finishes the activity, and share logs an analytics event
 * with the collage type before sharing the same output.
 */
package app.export

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.binding.PlayerBinding
import app.gallery.viewmodel.ExportViewModel
import app.utils.ShareUtils
import com.bumptech.glide.Glide
import com.dalnono.videocollage.R
import com.dalnono.videocollage.VCApplication
import com.dalnono.videocollage.activities.CollageExportActivity
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The export screen for a task that had already finished: plays the video (or shows the image)
 * with a share button.
 */
class VideoCollageExportFragment : Fragment() {

    private var binding: PlayerBinding? = null

    /**
     * Created on first use by asking the host activity, which must be a CollageExportActivity or
     * the cast throws. A null result makes onViewCreated leave the screen empty.
     */
    private val viewModel: ExportViewModel? by lazy { (activity as CollageExportActivity).createViewModel() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_video_collage_export, container, false)
        // The cast requires the layout's root to be a LinearLayout.
        binding = PlayerBinding(root as android.widget.LinearLayout, root.findViewById(R.id.closeButton),
            root.findViewById(R.id.coverView), root.findViewById(R.id.loadingProgressBar),
            root.findViewById(R.id.playerControlView), root.findViewById(R.id.playerView),
            root.findViewById(R.id.shareButton), root.findViewById(R.id.titleView),
            root.findViewById(R.id.videoControls), root.findViewById(R.id.videoFrame))
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views once its view is gone; onCreateView sets it again
        // for the next view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = viewModel ?: return
        // Not null here, because onCreateView always sets the binding before onViewCreated runs.
        val binding = binding!!
        // The output is read once and used for both the preview and sharing.
        val output = viewModel.output.get()
        if (viewModel.isVideo()) {
            binding.artwork.visibility = View.GONE
            val videoView = binding.playerView.videoSurfaceView as VideoView
            binding.progress.show()
            // The progress bar is shown before the URI is set, and stays until the video reports
            // that it is prepared.
            videoView.setOnPreparedListener { binding.progress.hide() }
            videoView.setVideoURI(output)
            binding.controlView.setPlayer(videoView)
        } else {
            binding.playerView.visibility = View.GONE
            binding.controlView.visibility = View.GONE
            Glide.with(this).load(output).fitCenter().into(binding.artwork)
        }

        binding.closeButton.setOnClickListener { requireActivity().finish() }
        binding.shareButton.setOnClickListener {
            // isVideo is asked again at tap time, which picks video or image as the event's
            // collage_type.
            val collageType = if (viewModel.isVideo()) "video" else "image"
            FirebaseAnalytics.getInstance(VCApplication.instance)
                .logEvent("collage_share", bundleOf("collage_type" to collageType))
            ShareUtils.share(requireContext(), output)
        }
    }
}

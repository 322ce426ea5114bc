/*
 * Shows the gallery's buckets as a vertical list in a bottom sheet, fed from the activity-scoped
 * GalleryViewModel. onCreateView inflates the layout and wraps the close button and RecyclerView
 * in a ListBinding, failing fast if either is absent. onViewCreated then observes galleryData and,
 * on every emission, rebuilds the adapter from the new buckets. The binding lives only between
 * onCreateView and onDestroyView, where it is cleared.
 */
package app.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ListBinding
import app.gallery.adapters.BucketAdapter
import app.gallery.adapters.BucketViewHolder
import app.gallery.adapters.BucketViewHolderFactory
import app.gallery.adapters.GalleryBucket
import app.gallery.adapters.GalleryBuckets
import app.gallery.viewmodel.GalleryViewModel
import com.dalnono.videocollage.R

@Suppress("UNCHECKED_CAST")
class GalleryBucketsFragment: SizedBottomSheetDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    var binding:ListBinding?=null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_gallery_buckets, container, false)
        // Bind the required child views, reporting the first one that is missing
        var missingId = R.id.closeView
        val closeView = ViewBindings.findChildViewById<ImageView>(view, R.id.closeView)
        if (closeView != null) {
            missingId = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            if (recyclerView != null) {
                // The layout root is expected to be a FrameLayout; any other root type makes this
                // cast throw.
                val root = view as FrameLayout
                binding=ListBinding(root, closeView, recyclerView)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding=null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is keyed to the activity, so it is shared with other fragments of that
        // activity.
        ViewModelProvider(activity as AppCompatActivity).get(GalleryViewModel::class.java).galleryData.observe(this, object:Observer<GalleryBuckets>{
            override fun onChanged(galleryData: GalleryBuckets) {
                binding!!.recyclerView.apply {

                    // BucketPickedAction receives this fragment and is used as the click handler
                    // for each bucket.
                    val bucketPickedAction = BucketPickedAction(
                        this@GalleryBucketsFragment
                    ) as (GalleryBucket) -> Unit
                    val bucketViewHolderFactory = BucketViewHolderFactory(requireContext(), bucketPickedAction)

                    val viewFactory = BucketGridViewFactory(bucketViewHolderFactory) as (ViewGroup) -> BucketViewHolder
                    // A new adapter and layout manager are installed on each emission, replacing
                    // the old list rather than diffing it.
                    adapter = BucketAdapter(galleryData.buckets,viewFactory)
                    (layoutManager)=
                            LinearLayoutManager(this@GalleryBucketsFragment.context)
                }
            }
        })

        // Runs after the observer is registered; the binding was already set in onCreateView.
        binding!!.closeView.setOnClickListener { dismiss() }
    }

    companion object {
        // Position of the bucket that the picker treats as the default, the "All" bucket.
        const val defaultIndex = 0
    }
}

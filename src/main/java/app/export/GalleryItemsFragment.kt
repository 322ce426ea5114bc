/*
 * Shows a grid of gallery media grouped into buckets, a horizontal strip of the items the user has
 * picked, and a button that turns the picks into a collage. All state lives in a GalleryViewModel
 * shared through the hosting activity, and LiveData observers registered in onCreate redraw the
 * loading, empty and grid views and the selected strip whenever that state changes. The bucket bar
 * opens a dialog whose result comes back through onActivityResult and becomes the new default
 * bucket. The collage button first drops selected items that have no usable video decoder, then
 * either shows an ad taken from RewardedAdManager, whose callbacks open CollageMakerActivity, or
 * opens that activity directly.
 */
package app.export

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalnono.videocollage.R
import com.dalnono.videocollage.VCApplication
import com.dalnono.videocollage.activities.collage_maker.CollageMakerActivity
import com.dalnono.videocollage.databinding.FragmentGalleryItemsBinding
import app.gallery.adapters.GalleryBucket
import app.gallery.adapters.GalleryItemAdapter
import com.dalnono.videocollage.gallery.GalleryItemHolder
import app.gallery.adapters.GalleryItemViewHolderFactory
import com.dalnono.videocollage.gallery.SelectedGalleryItemAdapter
import app.gallery.adapters.SelectedItemViewHolderFactory
import app.gallery.viewmodel.GalleryViewModel
import app.media2.MediaCodecFactory
import app.media2.createExtractorSource
import app.editor.GalleryBucketsDialog
import ads.RewardedAdManager
import gallery.loader.GalleryDiffCallback
import java.io.IOException

class GalleryItemsFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is only non-null while the fragment
     * has a view.
     */
    private var binding          : FragmentGalleryItemsBinding?            = null
    private var adManager   : RewardedAdManager?         = null
    /**
     * Scoped to the activity rather than the fragment, so the same instance and its LiveData are
     * shared with everything else that asks the same activity for it.
     */
    private val viewModel        : GalleryViewModel by lazy {
        ViewModelProvider(activity as AppCompatActivity).get(GalleryViewModel::class.java)
    }
    private val columnCount = 6
    /**
     * Both overrides do the same thing: open the collage maker and ask the manager for the next
     * ad, relying on adManager still being set when they run.
     */
    private val adCallback = object : o5.j_2() {
        override fun a() {
            startCollageMaker()
            adManager!!.loadAd()
        }

        override fun b(adError: o5.a_2) {
            startCollageMaker()
            adManager!!.loadAd()
        }
    }

    /*--------------------------------------------------------------------------------------------*/

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            10 -> {
                // Request code 10 is the one set on the bucket dialog below, and the chosen bucket
                // is expected under the "bucket" extra.
                val bucket = data!!.getParcelableExtra<Parcelable>("bucket")!! as GalleryBucket
                // Setting the value fires the defaultBucket observer, which rebuilds the grid for
                // the new bucket.
                viewModel.defaultBucket.value = bucket
            }

            else -> throw RuntimeException()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.galleryData.observe(this, Observer {
            updateLoadingState()
        })

        viewModel.defaultBucket.observe(this, Observer {
            updateLoadingState()
        })

        viewModel.selectedItems.observe(this, Observer {
            // Update the selected items recyclerView
            if (viewModel.selectedItems.value!!.isNotEmpty()) {
                val selectedItems = viewModel.selectedItems.value!!

                // The adapter is created the first time the selection is non-empty; every later
                // change is applied as a diff against the adapter's current list.
                if(binding!!.selectedItemsRecyclerView.adapter == null) {
                    binding!!.selectedItemsRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

                    val context = requireContext()
                    val actionListener = SelectedItemClickHandler(this)
                    val viewHolderFactory = SelectedItemViewHolderFactory(context, actionListener)
                    binding!!.selectedItemsRecyclerView.adapter = SelectedGalleryItemAdapter(selectedItems, SelectedGalleryItemCreator(viewHolderFactory))
                } else {
                    // Set data with DiffUtil
                    val adapter = binding!!.selectedItemsRecyclerView.adapter as SelectedGalleryItemAdapter
                    // The old list must be read before it is replaced so DiffUtil can compare it
                    // with the new one and send only the changed positions to the adapter.
                    val oldList = adapter.selectedItems
                    adapter.selectedItems = selectedItems

                    val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(GalleryDiffCallback(oldList, adapter.selectedItems))

                    // Dispatch update events
                    diffResult.dispatchUpdatesTo(adapter)
                }

                binding!!.selectedItemsMessageView.visibility = View.GONE
                binding!!.selectedItemsRecyclerView.visibility = View.VISIBLE
            } else {
                binding!!.selectedItemsMessageView.visibility = View.VISIBLE
                binding!!.selectedItemsRecyclerView.visibility = View.GONE
            }

            // Update gallery view
            // The main recyclerView
            val recyclerView : RecyclerView = binding!!.recyclerView
            // Only the child views currently attached to the grid are walked, and the cast assumes
            // each of them is held by a GalleryItemHolder.
            val childCount = recyclerView.childCount
            var i = 0
            while (i < childCount) {
                val holder = recyclerView.findContainingViewHolder(recyclerView.getChildAt(i)) as GalleryItemHolder
                holder.updateSelectionCount()
                i++
            }
        })

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentGalleryItemsBinding.inflate(inflater, container, false)
        this.binding = binding

        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
        this.adManager = null
    }
    override fun onResume() {
        super.onResume()
        // Re-enables the collage button that the click handler disables, three seconds after each
        // resume, for example after returning from the collage maker; the binding check covers a
        // view destroyed during the delay.
        Handler().postDelayed({
            // Re-enable the collage button after 3 seconds
            if(binding != null) binding!!.makeCollageButton.isEnabled = true
        }, 3000)

    }



    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Open the bucket picker dialog
        binding!!.bucketBar.setOnClickListener {
            val dialog = GalleryBucketsDialog()
            dialog.setTargetFragment(this, 10)
            dialog.show(parentFragmentManager, null)
        }

        // Draws the current state right away, before the observers registered in onCreate start
        // delivering values.
        updateLoadingState()


        binding!!.makeCollageButton.setOnClickListener {
            // makeCollage
            // check that every selected item still exists
            if(viewModel.selectedItems.value!!.all {it.item.exists() }) {
                // check if any item can't be decoded
                var someItemsUnsupported = false

                for (selectedItem in viewModel.selectedItems.value!!) {
                    val item = selectedItem.item
                    // Items of type 1 are not checked for a decoder
                    if (item.type == 1) continue
                    val contentUri = item.uri
                    var isItemSupported = false
                    try {
                        val source = createExtractorSource(contentUri)
                        // An item counts as supported only when it has a video track and the codec
                        // list names a decoder for its format; an item without a video track stays
                        // unsupported.
                        if (source.hasVideoTrack()) {
                            val format = source.videoFormat
                            val decoderName = MediaCodecFactory.codecList.findDecoderForFormat(format)
                            if (decoderName != null) isItemSupported = true
                        }
                    } catch (ignore: IOException) {
                        isItemSupported = false
                    }

                    // One event is logged per checked item, so type 1 items produce no event.
                    FirebaseAnalytics.getInstance(VCApplication.instance)
                        .logEvent("media_decode", bundleOf("format_supported" to isItemSupported))

                    if (!isItemSupported) {
                        // Removing the item updates selectedItems, whose observer then redraws the
                        // strip and the selection counts.
                        viewModel.removeSelectedItem(selectedItem)
                        someItemsUnsupported = true
                    }
                }

                if(someItemsUnsupported) Toast.makeText(requireContext(), R.string.some_items_are_not_supported, Toast.LENGTH_LONG).show()


                // Example: if both of two selected items are unsupported, both are removed, the
                // "not supported" toast shows, the array is empty, and the second toast is
                // suppressed so only one message appears.
                if(viewModel.getSelectedItemArray().isEmpty()) {
                    if (!someItemsUnsupported) {
                        Toast.makeText(requireContext(), R.string.please_select_some_items, Toast.LENGTH_LONG).show()
                    }
                } else {
                    FirebaseAnalytics.getInstance(VCApplication.instance).logEvent("items_select", null)

                    // Disabled so repeated taps cannot start the flow twice; onResume turns it
                    // back on.
                    binding!!.makeCollageButton.isEnabled = false

                    // The ad is taken out of the manager and the field cleared, so the same ad is
                    // never handed out twice.
                    var ad: x5.a_2? = null
                    if(adManager != null){
                        ad = adManager!!.ad
                        adManager!!.ad = null
                    }
                    if (ad != null) {
                        // The callback is attached before the ad is shown, so its two overrides
                        // can open the collage maker afterwards.
                        ad.b(adCallback)
                        ad.d(requireActivity())
                    } else {
                        // With no ad ready, a new one is requested for next time and the collage
                        // maker opens at once; adManager is null only before onViewCreated
                        // finishes or after onDestroyView.
                        adManager?.loadAd()
                        startCollageMaker()
                    }
                }
            } else {  // Some selected items no longer exist: reset the state and reload the gallery
                // A null galleryData makes updateLoadingState show the loading view until the
                // reload below sets new data and a default bucket.
                viewModel.galleryData.value = null
                viewModel.defaultBucket.value = null
                viewModel.selectedItems.value = emptyList()
                viewModel.loadGalleryDataAndSetDefaultBucket()
            }
        }

        // Created after the listeners are set, so it is null until onViewCreated completes and
        // again after onDestroyView.
        adManager = RewardedAdManager()
    }

    fun startCollageMaker(){
        val items = viewModel.getSelectedItemArray()
        val intent = Intent(requireContext(), CollageMakerActivity::class.java)
        // The selected items are handed to CollageMakerActivity as a single "gallery_items" extra.
        intent.putExtra("gallery_items", items)
        startActivity(intent)
    }

    fun updateLoadingState() {
        //Update loading state
        if(viewModel.galleryData.value==null) {  // Still loading
            binding!!.loadingView.visibility = View.VISIBLE
            binding!!.noItemsFoundView.visibility = View.GONE
        } else if (viewModel.galleryData.value!!.buckets.isEmpty()){
            binding!!.loadingView.visibility = View.GONE
            binding!!.noItemsFoundView.visibility = View.VISIBLE
        }else {
            binding!!.loadingView.visibility = View.GONE
            binding!!.noItemsFoundView.visibility = View.GONE

            // recyclerView
            val galleryBuckets = viewModel.galleryData.value!!
            // Assumes the default bucket is already set whenever galleryData holds buckets.
            val defaultBucket = viewModel.defaultBucket.value!!

            // Thumbnail size, used to get the column count of the grid
            val targetItemLength = resources.getDimension(R.dimen.thumbnail_size)

            // Get resolution
            val point = Point()
            (VCApplication.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(
                point
            )

            // Columns come from the real screen width divided by the thumbnail dimension, e.g.
            // 1080 px / 200 px = 5.4.
            val columns = (point.x / targetItemLength)


            // toInt truncates, so 5.4 gives a 5-column grid.
            binding!!.recyclerView.layoutManager  = GridLayoutManager(context, columns.toInt())

            val context = requireContext()
            val selectionCounter = ItemSelectionCounter(viewModel)
            val actionListener   = AddToSelectedItemsAction(this)
            val viewHolderFactory = GalleryItemViewHolderFactory(context, columns.toInt(), selectionCounter, actionListener)
            // A new adapter replaces the old one on every call, so each change to galleryData or
            // defaultBucket rebuilds the whole grid.
            binding!!.recyclerView.adapter = GalleryItemAdapter(galleryBuckets, defaultBucket, GalleryItemCreator(viewHolderFactory))

            // Update the bucketBar
            val bucket = viewModel.defaultBucket.value!!
            // A bucket flagged containAllItems is labelled with the localized "all" string instead
            // of its own name.
            binding!!.bucketNameView.text = if (bucket.containAllItems) getString(R.string.all) else bucket.name
        }
    }


}

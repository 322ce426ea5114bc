package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a root layout together with its close button and list child views.
 */
public final class ListBinding{
	public final ImageView closeView;
	public final FrameLayout root;
	public final RecyclerView list;
	
	public ListBinding(FrameLayout rootLayout, ImageView closeImageView, RecyclerView recyclerView){
		super();
		root = rootLayout;
		closeView = closeImageView;
		list = recyclerView;
	}

	// The list under the name of its id in fragment_gallery_buckets.
	public RecyclerView getRecyclerView(){
		return list;
	}
}

package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a root layout together with its image and list child views.
 */
public final class ListBinding{
	public final ImageView image;
	public final FrameLayout root;
	public final RecyclerView list;
	
	public ListBinding(FrameLayout rootLayout, ImageView imageView, RecyclerView recyclerView){
		super();
		root = rootLayout;
		image = imageView;
		list = recyclerView;
	}

	// The list under the name of its id in fragment_gallery_buckets.
	public RecyclerView getRecyclerView(){
		return list;
	}
}

/*
 * Inflates the gallery items layout and keeps its header, loading, empty-state, button and two
 * list views as final fields, reached through getters named after their layout ids. The static
 * inflate call is the usual entry point; it looks each view up by id and hands them to the
 * constructor by position.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnono.videocollage.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MainBinding{
	public final ConstraintLayout root;
	public final LinearLayout header;
	public final TextView title;
	public final FrameLayout container;
	public final FloatingActionButton fab;
	public final FrameLayout emptyContainer;
	public final RecyclerView recyclerMain;
	public final TextView subtitle;
	public final RecyclerView recyclerSecondary;
	
	/**
	 * Arguments are matched only by position, so the two LinearLayouts, two TextViews, two
	 * FrameLayouts or two RecyclerViews can each be swapped without a compile error.
	 */
	public MainBinding(ConstraintLayout rootLayout, LinearLayout bottomBar, LinearLayout headerLayout, TextView titleView, ContentLoadingProgressBar progressBar, FrameLayout containerLayout, FloatingActionButton fabButton, FrameLayout emptyLayout, RecyclerView mainRecycler, TextView subtitleView, RecyclerView secondaryRecycler){
		root = rootLayout;
		header = headerLayout;
		title = titleView;
		container = containerLayout;
		fab = fabButton;
		emptyContainer = emptyLayout;
		recyclerMain = mainRecycler;
		subtitle = subtitleView;
		recyclerSecondary = secondaryRecycler;
	}

	/**
	 * Inflates fragment_gallery_items and binds its views.
	 */
	public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent){
		// When attachToParent is true and parent is non-null, LayoutInflater returns parent rather
		// than the inflated root, so the cast and every lookup apply to parent; the cast throws if
		// that view is not a ConstraintLayout.
		ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.fragment_gallery_items, parent, attachToParent);
		// Each findViewById infers its type from the matching parameter; an id absent from the
		// tree yields null, which is stored as is.
		return new MainBinding(root, root.findViewById(R.id.bottomBar), root.findViewById(R.id.bucketBar),
				root.findViewById(R.id.bucketNameView), root.findViewById(R.id.loadingProgressBar),
				root.findViewById(R.id.loadingView), root.findViewById(R.id.makeCollageButton),
				root.findViewById(R.id.noItemsFoundView), root.findViewById(R.id.recyclerView),
				root.findViewById(R.id.selectedItemsMessageView), root.findViewById(R.id.selectedItemsRecyclerView));
	}

	// The views under the names of their ids in fragment_gallery_items.
	public LinearLayout getBucketBar(){
		return header;
	}

	public TextView getBucketNameView(){
		return title;
	}

	public FrameLayout getLoadingView(){
		return container;
	}

	public FloatingActionButton getMakeCollageButton(){
		return fab;
	}

	public FrameLayout getNoItemsFoundView(){
		return emptyContainer;
	}

	public RecyclerView getRecyclerView(){
		return recyclerMain;
	}

	public TextView getSelectedItemsMessageView(){
		return subtitle;
	}

	public RecyclerView getSelectedItemsRecyclerView(){
		return recyclerSecondary;
	}
}

package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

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
	 * Same-type arguments are told apart only by position. header is the third argument, title the
	 * fourth, container the sixth, empty the eighth, main list the ninth and subtitle the tenth. A
	 * swapped call still compiles.
	 */
	public MainBinding(ConstraintLayout rootLayout, LinearLayout layout, LinearLayout headerLayout, TextView titleView, ContentLoadingProgressBar progressBar, FrameLayout containerLayout, FloatingActionButton fabButton, FrameLayout emptyLayout, RecyclerView mainRecycler, TextView subtitleView, RecyclerView secondaryRecycler){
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
}

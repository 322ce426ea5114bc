package app.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Holds a player screen's views, its player widgets and its controls.
 */
public final class PlayerBinding{
	public final LinearLayout root;
	public final Button closeButton;
	public final ImageView artwork;
	public final ContentLoadingProgressBar progress;
	public final PlayerControlView controlView;
	public final PlayerView playerView;
	public final Button shareButton;
	public final TextView title;
	public final LinearLayout controls;
	public final ConstraintLayout content;
	
	/**
	 * Same-type arguments are told apart only by position. Close is the second argument and share
	 * the seventh, and root is the first with controls the ninth. A swapped call compiles and
	 * binds the wrong view.
	 */
	public PlayerBinding(LinearLayout rootLayout, Button closeButtonView, ImageView artworkView, ContentLoadingProgressBar progressBar, PlayerControlView playerControlView, PlayerView playerViewWidget, Button shareButtonView, TextView titleView, LinearLayout controlsLayout, ConstraintLayout contentLayout){
		super();
		root = rootLayout;
		closeButton = closeButtonView;
		artwork = artworkView;
		progress = progressBar;
		controlView = playerControlView;
		playerView = playerViewWidget;
		shareButton = shareButtonView;
		title = titleView;
		controls = controlsLayout;
		content = contentLayout;
	}

}

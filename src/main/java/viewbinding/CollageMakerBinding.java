/*
 * Holds typed references to the collage maker screen's views so callers avoid repeated lookups.
 * Construction only stores the arguments, with no null checks and no lookups of its own; getRoot
 * returns the first argument. After rootView, fields and parameters run in alphabetical order.
 */
package viewbinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalnono.videocollage.views.VideoTimeSeekBar;

/**
 * View binding of activity_collage_maker: the root and its views in the order of their ids.
 */
public final class CollageMakerBinding {
    /**
     * The same object getRoot returns, the container of every other view here.
     */
    public final ConstraintLayout rootView;
    /**
     * Buttons are plain ImageViews, so their meaning rests on the field name alone.
     */
    public final ImageView backgroundButton;
    public final ImageView borderButton;
    public final LinearLayout bottomContainer;
    public final FrameLayout bottomContentView;
    public final ImageView cellBackButton;
    public final LinearLayout cellEditingBottomBar;
    public final LinearLayout cellEditingTopBarView;
    public final ImageView cellFitButton;
    public final ImageView cellMuteButton;
    /**
     * A ConstraintLayout of its own inside the root, holding the collage's views.
     */
    public final ConstraintLayout collageContainerView;
    /**
     * Typed as a plain View, so only generic View calls apply.
     */
    public final View collageMotionEventThieveView;
    /**
     * A SurfaceView, whose drawing surface is created and destroyed separately from the view
     * itself.
     */
    public final SurfaceView collageSurfaceView;
    public final ImageView exportButton;
    public final ImageView layoutButton;
    public final LinearLayout layoutEditingBottomBarView;
    public final LinearLayout layoutEditingTopBarView;
    public final ImageView playPauseView;
    public final ImageView playingOrderButton;
    /**
     * The project's own seek bar type, unlike the stock widgets around it.
     */
    public final VideoTimeSeekBar playingTimeBar;
    public final TextView playingTimeTextView;
    public final ImageView ratioButton;
    public final FrameLayout seekingProgressBarContainer;
    /**
     * A ConstraintLayout helper that positions against the views it references; it draws nothing.
     */
    public final Barrier surfaceViewBarrier;

    /**
     * Parameters are positional and many share a type, so swapping two ImageView or LinearLayout
     * arguments still compiles and binds the wrong views.
     */
    public CollageMakerBinding(
            ConstraintLayout rootView,
            ImageView backgroundButton,
            ImageView borderButton,
            LinearLayout bottomContainer,
            FrameLayout bottomContentView,
            ImageView cellBackButton,
            LinearLayout cellEditingBottomBar,
            LinearLayout cellEditingTopBarView,
            ImageView cellFitButton,
            ImageView cellMuteButton,
            ConstraintLayout collageContainerView,
            View collageMotionEventThieveView,
            SurfaceView collageSurfaceView,
            ImageView exportButton,
            ImageView layoutButton,
            LinearLayout layoutEditingBottomBarView,
            LinearLayout layoutEditingTopBarView,
            ImageView playPauseView,
            ImageView playingOrderButton,
            VideoTimeSeekBar playingTimeBar,
            TextView playingTimeTextView,
            ImageView ratioButton,
            FrameLayout seekingProgressBarContainer,
            Barrier surfaceViewBarrier) {
        // Each argument is stored as given; a null is kept and fails only when used.
        this.rootView = rootView;
        this.backgroundButton = backgroundButton;
        this.borderButton = borderButton;
        this.bottomContainer = bottomContainer;
        this.bottomContentView = bottomContentView;
        this.cellBackButton = cellBackButton;
        this.cellEditingBottomBar = cellEditingBottomBar;
        this.cellEditingTopBarView = cellEditingTopBarView;
        this.cellFitButton = cellFitButton;
        this.cellMuteButton = cellMuteButton;
        this.collageContainerView = collageContainerView;
        this.collageMotionEventThieveView = collageMotionEventThieveView;
        this.collageSurfaceView = collageSurfaceView;
        this.exportButton = exportButton;
        this.layoutButton = layoutButton;
        this.layoutEditingBottomBarView = layoutEditingBottomBarView;
        this.layoutEditingTopBarView = layoutEditingTopBarView;
        this.playPauseView = playPauseView;
        this.playingOrderButton = playingOrderButton;
        this.playingTimeBar = playingTimeBar;
        this.playingTimeTextView = playingTimeTextView;
        this.ratioButton = ratioButton;
        this.seekingProgressBarContainer = seekingProgressBarContainer;
        this.surfaceViewBarrier = surfaceViewBarrier;
    }

    /**
     * Returns rootView as passed in, never a copy.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

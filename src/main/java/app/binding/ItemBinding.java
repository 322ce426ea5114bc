/*
 * Groups four already-found views of one item layout in final fields and exposes them again
 * through getters named after their layout ids.
 */
package app.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class ItemBinding{
	public final LinearLayout root;
	public final ImageView icon;
	public final Button action;
	public final FrameLayout container;
	
	/**
	 * Container comes third and button fourth, unlike the field order; the types differ, so a swap
	 * fails to compile.
	 */
	public ItemBinding(LinearLayout rootLayout, ImageView iconView, FrameLayout containerLayout, Button actionButton){
		super();
		root = rootLayout;
		icon = iconView;
		action = actionButton;
		container = containerLayout;
	}

	// The views under the names of their ids in fragment_image_collage_export.
	public ImageView getImageView(){
		return icon;
	}

	public FrameLayout getLoadingProgressBarContainer(){
		return container;
	}

	public Button getShareButton(){
		return action;
	}

}

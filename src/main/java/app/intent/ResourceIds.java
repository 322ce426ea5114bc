package app.intent;

import com.dalnono.videocollage.R;

/**
 * The attributes CheckableItemView and RatioView read, each array in ascending order.
 */
public final class ResourceIds{

	public static final int[] CheckableItemView=new int[]{
		R.attr.title
	};
	
	public static final int[] RatioView=new int[]{
		R.attr.icon,
		R.attr.ratio
	};
	
}

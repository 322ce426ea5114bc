package app.intent;

import com.dalnono.videocollage.R;

/**
 * idsPrimary holds one value, and idsSecondary holds two in ascending order.
 */
public final class ResourceIds{

	public static final int[] idsPrimary=new int[]{
		R.attr.title
	};
	
	public static final int[] idsSecondary=new int[]{
		R.attr.icon,
		R.attr.ratio
	};
	
}

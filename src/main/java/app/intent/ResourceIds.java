package app.intent;

/**
 * idsPrimary holds one value, and idsSecondary holds two in ascending order.
 */
public final class ResourceIds{

	public static final int[] idsPrimary=new int[]{
		2130969629
	};
	
	public static final int[] idsSecondary=new int[]{
		2130969053,
		2130969398
	};
	
}

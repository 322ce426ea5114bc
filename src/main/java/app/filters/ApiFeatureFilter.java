/*
 * Abstract filter holding a request code; subclasses decide which callbacks they support and which
 * features those callbacks require.
 */
package app.filters;

import com.google.android.gms.common.api.internal.d_2;

public abstract class ApiFeatureFilter extends ApiFeatureBase
{

	public ApiFeatureFilter(int requestCode)
	{
		super(requestCode);
	}

	public abstract boolean supports(d_2<?> callback);

	public abstract features.FeatureDescriptor[] getRequiredFeatures(d_2 callback);

}

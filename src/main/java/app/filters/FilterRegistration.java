/*
 * Groups a filter, its request code and a listener holder in final fields that only the
 * constructor sets.
 */
package app.filters;

public final class FilterRegistration
{

	public final ApiFeatureBase filter;

	public final int requestCode;

	public final api.ListenerHolder<?> listener;

	public FilterRegistration(ApiFeatureBase filter, int requestCode,
		api.ListenerHolder<?> listener)
	{
		this.filter = filter;
		this.requestCode = requestCode;
		this.listener = listener;
	}
}

// Stand-in for ExoPlayer's DataSource.Factory in the Mobile Ads SDK copy.
package app.ads;

public interface SourceFactory {
    Source createSource();
}

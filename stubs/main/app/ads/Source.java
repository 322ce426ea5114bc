// Stand-in for ExoPlayer's DataSource in the Mobile Ads SDK copy (only named as a type).
package app.ads;

public interface Source {
}

// Stand-in for a Google Mobile Ads SDK internal render listener (only named as a type).
package app.ads;

public interface RenderListener {
}

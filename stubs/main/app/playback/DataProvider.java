// Stand-in for a Google Mobile Ads SDK internal ad data provider.
package app.playback;

import app.ads.AdData;

public interface DataProvider {
    AdData getData();
}

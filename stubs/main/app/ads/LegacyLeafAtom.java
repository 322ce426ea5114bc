// Stand-in for ExoPlayer's Atom.LeafAtom (older form, in the Mobile Ads SDK copy).
package app.ads;

public class LegacyLeafAtom {
    public final ByteReader payload;

    public LegacyLeafAtom(ByteReader payload) {
        this.payload = payload;
    }
}

// Stand-in for ExoPlayer's Atom.LeafAtom (in the Mobile Ads SDK copy).
package app.ads;

public class LeafAtom {
    public final ByteReader data;

    public LeafAtom(ByteReader data) {
        this.data = data;
    }
}

// Stand-in for three Google Mobile Ads SDK codes.
package app.ads;

public class CodeTriple {
    public final int first;
    public final int second;
    public final int third;

    public CodeTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}

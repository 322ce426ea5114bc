// Stand-in for Tink's AesCtrParams: the IV size.
package app.ads;

public class AesCtrParamsData implements MessageData {
    private final int ivSize;

    public AesCtrParamsData(int ivSize) {
        this.ivSize = ivSize;
    }

    public int getIvSize() {
        return ivSize;
    }
}

package videocodec;

import androidx.fragment.app.j0_2;

import app.ads.x_2;

/**
 * Both fields are fixed at construction and never reassigned.
 */
public class FragmentHolder {
    public final x_2 host;
    public final j0_2 fragmentManager;

    public FragmentHolder(x_2 host, j0_2 fragmentManager) {
        super();
        this.host = host;
        this.fragmentManager = fragmentManager;
    }
}

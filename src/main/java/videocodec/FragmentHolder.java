package videocodec;

import androidx.fragment.app.MultiRoleHelper;

import app.ads.x_2;

import records.ItemRecord;

/**
 * Both fields are fixed at construction and never reassigned.
 */
public class FragmentHolder extends ItemRecord {
    public final x_2 host;
    public final MultiRoleHelper fragmentManager;

    public FragmentHolder(x_2 host, MultiRoleHelper fragmentManager) {
        super();
        this.host = host;
        this.result = host;
        this.fragmentManager = fragmentManager;
    }
}

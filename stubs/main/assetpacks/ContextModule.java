// Stand-in for Play Core asset packs' context module: a provider of the app context.
package assetpacks;

import android.content.Context;

import playcore.InstanceProvider;

public class ContextModule implements InstanceProvider {
    private final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Object provideAssetPacks() {
        return context;
    }
}

// Stand-in for a Play Core dagger Provider.
package playcore;

public interface InstanceProvider {
    Object provideAssetPacks();
}

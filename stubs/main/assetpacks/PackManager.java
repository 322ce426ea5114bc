// Stand-in for Play Core's AssetPackManager (only named as a type).
package assetpacks;

public class PackManager {
}

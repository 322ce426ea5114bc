// Stand-in for a Google Mobile Ads SDK dagger module.
package modules;

public class ServiceModule {
    public final int kind;

    public ServiceModule(int kind) {
        this.kind = kind;
    }
}

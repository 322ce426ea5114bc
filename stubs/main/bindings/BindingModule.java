// Stand-in for a Google Mobile Ads SDK dagger module.
package bindings;

public class BindingModule {
    public final int kind;

    public BindingModule(int kind) {
        this.kind = kind;
    }
}

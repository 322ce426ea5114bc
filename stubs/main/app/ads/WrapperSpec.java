// Stand-in for Tink's PrimitiveWrapper.
package app.ads;

public interface WrapperSpec {
    Object wrap(PrimitiveSetData primitives);

    Class<?> getPrimitiveClass();

    Class<?> getInputPrimitiveClass();
}

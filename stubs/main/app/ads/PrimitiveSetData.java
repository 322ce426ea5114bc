// Stand-in for Tink's PrimitiveSet (only named as a type).
package app.ads;

public class PrimitiveSetData {
}

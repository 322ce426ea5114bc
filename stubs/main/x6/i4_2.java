// Stand-in for the measurement SDK's supplier interface (obfuscated name).
package x6;

public interface i4_2 {
    Object zza_2();
}

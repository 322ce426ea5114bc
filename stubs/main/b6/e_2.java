// Stand-in for a Play Services base internal class (obfuscated name).
package b6;

public class e_2 {
}

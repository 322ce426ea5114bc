// Stand-in for Tink's AesCtrKeyFormat (only named as a type).
package app.ads;

public class AesCtrKeyFormatData implements MessageData {
}

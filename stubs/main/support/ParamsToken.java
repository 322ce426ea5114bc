// Stand-in for a protobuf-lite builder marker (only named as a type).
package support;

public class ParamsToken {
}

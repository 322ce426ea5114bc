// Stand-in for Firebase encoders-proto's ProtoEnum.
package app.protobuf;

public interface ProtocolEnum {
    int getNumber();
}

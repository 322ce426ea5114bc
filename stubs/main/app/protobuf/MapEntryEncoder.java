// Stand-in for Firebase encoders-proto's map-entry encoder: the key as field 1 and the value as field 2.
package app.protobuf;

import java.io.IOException;
import java.util.Map;

import app.model.field.DataEncoder;
import app.model.field.ObjectEncoder;

public class MapEntryEncoder implements ObjectEncoder<Map.Entry<Object, Object>> {
    public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

    @Override
    public void encode(Map.Entry<Object, Object> entry, DataEncoder context) throws IOException {
        context.add(ProtobufWriter.keyField, entry.getKey());
        context.add(ProtobufWriter.valueField, entry.getValue());
    }
}

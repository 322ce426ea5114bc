// Stand-in for the measurement SDK's script entity (a protobuf message): its type, name, items and typed value.
package values;

import java.util.List;

public interface Entity {
    int getType();

    String getName();

    List<Entity> getItems();

    boolean hasString();

    String getString();

    boolean hasNumber();

    double getNumber();

    boolean hasBoolean();

    boolean getBoolean();
}

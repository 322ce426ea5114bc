/*
 * Value object pairing a name with a map of properties keyed by class. Equality and hashing use
 * both the name and the whole map, while toString prints only the map's values.
 */
package app.model.field;

import java.util.Collections;
import java.util.Map;

/**
 * Describes a field by its name and its properties, keyed by class.
 */
public final class FieldDescriptor {
    /**
     * The reference passed in is kept as is, so later changes to that map also change equals and
     * hashCode.
     */
    public final Map<Class<?>, Object> properties;
    public final String name;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    // The third argument only tells this constructor apart; it is not kept.
    public FieldDescriptor(String name, Map<Class<?>, Object> properties, Object unused) {
        this(name, properties);
    }

    /**
     * Uses an empty map, so two descriptors built by of() with the same name are equal.
     */
    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public boolean equals(Object o) {
        boolean same = true;
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) o;
        // A null name or properties map makes this throw NullPointerException.
        if (!name.equals(fieldDescriptor.name) || !properties.equals(fieldDescriptor.properties)) {
            same = false;
        }
        return same;
    }

    @Override
    public int hashCode() {
        // Matches equals: an equal name and an equal map always give the same hash.
        return properties.hashCode() + (name.hashCode() * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("FieldDescriptor{name=");
        builder.append(name);
        builder.append(", properties=");
        // Only the values are printed; the class keys are left out.
        builder.append(properties.values());
        builder.append("}");
        return builder.toString();
    }
}

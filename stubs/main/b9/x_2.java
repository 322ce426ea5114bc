// Stand-in for Firebase components' RestrictedComponentContainer (obfuscated name): a gets one instance, b the set of an interface's instances.
package b9;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class x_2 implements e_2 {
    private final Map<Class<?>, Object> instances;
    private final Map<Class<?>, Set<?>> sets;

    public x_2(Map<Class<?>, Object> instances, Map<Class<?>, Set<?>> sets) {
        this.instances = instances;
        this.sets = sets;
    }

    public Object a(Class<?> type) {
        // An undeclared type gives null; Firebase's container throws DependencyException instead.
        return instances.get(type);
    }

    public Set b(Class<?> type) {
        Set<?> set = sets.get(type);
        return set == null ? Collections.emptySet() : set;
    }
}

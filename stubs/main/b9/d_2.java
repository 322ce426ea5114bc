// Stand-in for Firebase components' Component (obfuscated name): a(Class) starts a builder; d is the type (1 = set), e the factory, a adds a dependency, b builds.
package b9;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class d_2<T> {
    public final Class<?> providedType;
    public final List<n_2> dependencies;
    public final int type;
    public final g_2 factory;

    private d_2(Class<?> providedType, List<n_2> dependencies, int type, g_2 factory) {
        this.providedType = providedType;
        this.dependencies = dependencies;
        this.type = type;
        this.factory = factory;
    }

    public static b_2 a(Class<?> providedType) {
        return new b_2(providedType);
    }

    public static class b_2 {
        private final Class<?> providedType;
        private final List<n_2> dependencies = new ArrayList<>();
        public int d;
        public g_2 e;

        b_2(Class<?> providedType) {
            this.providedType = providedType;
        }

        /**
         * Firebase's builder rejects a null dependency and a dependency on the type the component
         * itself provides, but this stub adds any value.
         */
        public b_2 a(n_2 dependency) {
            dependencies.add(dependency);
            return this;
        }

        public d_2<?> b() {
            if (e == null) {
                throw new IllegalStateException("Missing required property: factory.");
            }
            return new d_2<>(providedType, Collections.unmodifiableList(new ArrayList<>(dependencies)), d, e);
        }
    }
}

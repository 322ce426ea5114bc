/*
 * Gathers every registered LibraryVersionInfo from the container and wraps that set, together with
 * the shared Holder, in a LibraryComponentSet.
 */
package app.libversion;

import b9.e_2;
import b9.g_2;
import b9.x_2;

import java.util.Set;

public final class LibraryVersionRegistrar implements g_2 {

    public static final LibraryVersionRegistrar INSTANCE = new LibraryVersionRegistrar();

    @Override
    public final Object a(final e_2 componentContainer) {
        Set set = ((x_2) componentContainer).b(LibraryVersionInfo.class);
        // Lazily created shared holder, guarded by double-checked locking
        Holder holder = Holder.instance;
        if (holder == null) {
            synchronized (Holder.class) {
                holder = Holder.instance;
                if (holder == null) {
                    // Kind 0 is neither 3 nor 4, so the new Holder's target is a HashSet.
                    holder = new Holder(0);
                    Holder.instance = holder;
                }
            }
        }
        return new LibraryComponentSet(set, holder);
    }
}

// Stand-in for Firebase's DefaultUserAgentPublisher: the library versions and the global registrar.
package app.libversion;

import java.util.Set;

public class LibraryComponentSet {
    public final Set<LibraryVersionInfo> versions;
    public final Holder registrar;

    public LibraryComponentSet(Set<LibraryVersionInfo> versions, Holder registrar) {
        this.versions = versions;
        this.registrar = registrar;
    }
}

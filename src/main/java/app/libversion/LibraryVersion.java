/*
 * Immutable value pairing a library name with a version string, both checked for null at
 * construction. It compares equal to any LibraryVersionInfo whose getters return the same two
 * strings, and it hashes both fields with the multiplier 1000003.
 */
package app.libversion;

import java.util.Objects;

import javax.annotation.Nonnull;

public final class LibraryVersion extends LibraryVersionInfo {
    public final String libraryName;
    public final String version;

    public LibraryVersion(final String libraryName, final String version) {
        // A null argument throws NullPointerException, so the getters never return null.
        Objects.requireNonNull(libraryName, "Null libraryName");
        this.libraryName = libraryName;
        Objects.requireNonNull(version, "Null version");
        this.version = version;
    }

    @Nonnull
    @Override
    public String getLibraryName() {
        return libraryName;
    }

    @Nonnull
    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Equality accepts any LibraryVersionInfo implementation, not only LibraryVersion, and
        // compares through its getters.
        if (o instanceof LibraryVersionInfo) {
            final LibraryVersionInfo that = (LibraryVersionInfo) o;
            return this.libraryName.equals(that
                    .getLibraryName())
                    && this.version.equals(that
                    .getVersion());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        // The result is ((1*1000003) ^ nameHash) * 1000003 ^ versionHash, and int overflow simply
        // wraps.
        hash *= 1000003;
        hash ^= libraryName.hashCode();
        hash *= 1000003;
        hash ^= version.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        return "LibraryVersion{"
                + "libraryName=" + libraryName
                + ", version=" + version
                + "}";
    }
}

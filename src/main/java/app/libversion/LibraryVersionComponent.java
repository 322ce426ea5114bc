/*
 * Builds d_2 registrations keyed on LibraryVersionInfo.class. One holds a fixed LibraryVersion,
 * and the other declares a Context dependency and defers version lookup to LibraryVersionProvider.
 */
package app.libversion;

import android.content.Context;

import b9.d_2;
import b9.n_2;

public class LibraryVersionComponent {
    public static d_2<?> create(String name, final String version) {
        LibraryVersion libraryVersion = new LibraryVersion(name, version);
        final d_2.b_2 builder = d_2.a(LibraryVersionInfo.class);
        builder.d = 1;
        builder.e = new b9.b_2(libraryVersion);
        return builder.b();
    }


    public static d_2<?> createFromContext(String name, VersionExtractor<Context> extractor) {
        final d_2.b_2 builder = d_2.a(LibraryVersionInfo.class);
        builder.d = 1;
        builder.a(new n_2(Context.class, 1, 0));
        builder.e = new LibraryVersionProvider(name, extractor);
        return builder.b();
    }

    /**
     * Maps an input to a version string. In createFromContext, the input is the Context that
     * LibraryVersionProvider fetches.
     */
    public interface VersionExtractor<T> {
        String extractVersion(T input);
    }
}

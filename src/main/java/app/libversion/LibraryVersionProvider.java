/*
 * Creates a LibraryVersion on request by fetching the Context from the container, passing it to
 * the stored extractor and pairing the result with the stored name.
 */
package app.libversion;

import android.content.Context;

import b9.e_2;
import b9.g_2;
import b9.x_2;

public final class LibraryVersionProvider implements g_2 {
    public final String name;
    public final LibraryVersionComponent.VersionExtractor<Context> extractor;

    @Override
    public final Object a(final e_2 componentContainer) {
        // If the extractor returns null, the LibraryVersion constructor throws
        // NullPointerException.
        return new LibraryVersion(name
                , extractor.extractVersion((Context) ((x_2) componentContainer).a(Context.class)));
    }

    public LibraryVersionProvider(String name, LibraryVersionComponent.VersionExtractor<Context> extractor) {
        this.name = name;
        this.extractor = extractor;
    }
}

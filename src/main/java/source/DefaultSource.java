/*
 * Immutable Source holding a handle, metadata, a texture renderer snapshot and a timestamp; only
 * the handle and snapshot are exposed through Source.
 */
package source;

import render.TextureRenderer;

public class DefaultSource implements Source {
    public final Handle handle;
    public final Metadata metadata;
    public final TextureRenderer snapshot;
    public final long timestamp;

    @Override // source.Source
    public TextureRenderer snapshot() {
        return this.snapshot;
    }

    @Override // source.Source
    public Handle handle() {
        return this.handle;
    }

    public DefaultSource(long timestamp, Metadata metadata, TextureRenderer textureRenderer, Handle handle, int i, int j) {
        this.timestamp = timestamp;
        this.metadata = metadata;
        this.snapshot = textureRenderer;
        this.handle = handle;
    }
}

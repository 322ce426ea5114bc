/*
 * Builder for FormatData messages that starts from the default instance in both constructors.
 */
package app.ads;

import futures.FutureUtils;

public final class FormatBuilder extends MessageBuilder<FormatData, FormatBuilder> {
    public FormatBuilder() {
        super(FormatData.defaultInstance());
    }

    public FormatBuilder(FutureUtils marker) {
        super(FormatData.defaultInstance());
    }
}

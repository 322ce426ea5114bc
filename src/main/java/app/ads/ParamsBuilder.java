/*
 * Builder for ParamsData messages that starts from the default instance in both constructors.
 */
package app.ads;

import support.ParamsToken;

public final class ParamsBuilder extends MessageBuilder<ParamsData, ParamsBuilder> {
    public ParamsBuilder() {
        super(ParamsData.defaultInstance());
    }

    public ParamsBuilder(ParamsToken marker) {
        super(ParamsData.defaultInstance());
    }
}

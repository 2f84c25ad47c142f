// Stand-in for the GrowingIO SDK (analytics service, not served by any registry): start options.
package com.growingio.android.sdk.collection;

public class Configuration {

    private boolean useId;
    private boolean trackAllFragments;
    private String channel;

    public Configuration useID() {
        this.useId = true;
        return this;
    }

    public Configuration trackAllFragments() {
        this.trackAllFragments = true;
        return this;
    }

    public Configuration setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public boolean isUseId() {
        return useId;
    }

    public boolean isTrackAllFragments() {
        return trackAllFragments;
    }

    public String getChannel() {
        return channel;
    }
}

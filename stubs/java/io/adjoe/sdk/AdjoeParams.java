// Stand-in for the adjoe SDK's user-acquisition parameters (not served).
package io.adjoe.sdk;

public final class AdjoeParams {
    public final String uaChannel;

    private AdjoeParams(String uaChannel) {
        this.uaChannel = uaChannel;
    }

    public static final class Builder {
        private String uaChannel;

        public Builder setUaChannel(String uaChannel) {
            this.uaChannel = uaChannel;
            return this;
        }

        public AdjoeParams build() {
            return new AdjoeParams(uaChannel);
        }
    }
}

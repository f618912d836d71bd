// Stand-in for the ByteDance ad SDK, which no registry serves: the description of an ad request.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    private String codeId;
    private boolean supportDeepLink;
    private float expressViewAcceptedWidth;
    private float expressViewAcceptedHeight;
    private int imageAcceptedWidth;
    private int imageAcceptedHeight;

    private AdSlot() {
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            slot.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewAcceptedWidth = width;
            slot.expressViewAcceptedHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageAcceptedWidth = width;
            slot.imageAcceptedHeight = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}

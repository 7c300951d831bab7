// Stand-in for the AppLovin MAX class com.applovin.mediation.nativeAds.MaxNativeAdViewBinder (no network, no real ads).
package com.applovin.mediation.nativeAds;

/**
 * The layout of a native ad view and the ids of its asset views (0 where not bound).
 */
public class MaxNativeAdViewBinder {
    public final int layoutResourceId;
    public final int titleTextViewId;
    public final int bodyTextViewId;
    public final int iconImageViewId;
    public final int mediaContentViewGroupId;
    public final int optionsContentViewGroupId;
    public final int callToActionButtonId;

    private MaxNativeAdViewBinder(Builder builder) {
        this.layoutResourceId = builder.layoutResourceId;
        this.titleTextViewId = builder.titleTextViewId;
        this.bodyTextViewId = builder.bodyTextViewId;
        this.iconImageViewId = builder.iconImageViewId;
        this.mediaContentViewGroupId = builder.mediaContentViewGroupId;
        this.optionsContentViewGroupId = builder.optionsContentViewGroupId;
        this.callToActionButtonId = builder.callToActionButtonId;
    }

    public static class Builder {
        private final int layoutResourceId;
        private int titleTextViewId;
        private int bodyTextViewId;
        private int iconImageViewId;
        private int mediaContentViewGroupId;
        private int optionsContentViewGroupId;
        private int callToActionButtonId;

        public Builder(int layoutResourceId) {
            this.layoutResourceId = layoutResourceId;
        }

        public Builder setTitleTextViewId(int titleTextViewId) {
            this.titleTextViewId = titleTextViewId;
            return this;
        }

        public Builder setBodyTextViewId(int bodyTextViewId) {
            this.bodyTextViewId = bodyTextViewId;
            return this;
        }

        public Builder setIconImageViewId(int iconImageViewId) {
            this.iconImageViewId = iconImageViewId;
            return this;
        }

        public Builder setMediaContentViewGroupId(int mediaContentViewGroupId) {
            this.mediaContentViewGroupId = mediaContentViewGroupId;
            return this;
        }

        public Builder setOptionsContentViewGroupId(int optionsContentViewGroupId) {
            this.optionsContentViewGroupId = optionsContentViewGroupId;
            return this;
        }

        public Builder setCallToActionButtonId(int callToActionButtonId) {
            this.callToActionButtonId = callToActionButtonId;
            return this;
        }

        public MaxNativeAdViewBinder build() {
            return new MaxNativeAdViewBinder(this);
        }
    }
}

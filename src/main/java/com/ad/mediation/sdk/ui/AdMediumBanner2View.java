/*
 * Builds a medium native banner view that picks its ad source from the ad controller's
 * configuration while it is being constructed, and releases whatever ad it holds when the
 * lifecycle is destroyed. The constructor inflates a fixed layout and requires a placeholder frame
 * and a native ad container. It then does one of three things: shows a detail layout and registers
 * a listener with the shared controller, asks the controller to load a native banner, or hides
 * itself when banners are disabled. Attaching to and detaching from the window start and stop a
 * banner effect whose heartbeat comes from the same configuration. onDestroy checks the runtime
 * type of the held ad to decide how to dispose of it.
 */
package com.ad.mediation.sdk.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.ad.mediation.sdk.models.AdMediationAdInfo;
import com.ad.mediation.sdk.models.AdMediationConfig;
import com.ad.mediation.sdk.models.AdType;
import com.ad.mediation.sdk.models.NativeBannerEffect;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import core.R;
import core.SdkConfig;
import core.SdkConfigCompanion;

import controller.AdController;
import controller.AdControllerBase;
import controller.AdLoadCallback;

import banner.BannerAdListener;
import banner.BannerCompanion;

import logging.Logger;

import bindings.Banner2Binding;
import bindings.Banner2DetailBinding;

import viewutil.ViewLookup;

/**
 * Acts as a LifecycleObserver so onDestroy runs on the owner's ON_DESTROY event once the view is
 * added as an observer; window attach and detach drive the visual effect separately.
 */
public final class AdMediumBanner2View extends FrameLayout implements LifecycleObserver {

    public static final BannerCompanion Companion = new BannerCompanion();
    public final AdController adController;
    public final Banner2Binding binding;
    /**
     * Not final, and only assigned when the configuration has no bannerMax entry; on the other
     * paths it stays null.
     */
    public Banner2DetailBinding detailBinding;
    public final BannerAdListener adListener;
    /**
     * Comes only from the global SDK flag, not from XML attributes: it is true unless
     * disableBanner2ActionOnTop is set.
     */
    public final boolean actionOnTop;
    public final NativeBannerEffect bannerEffect = new NativeBannerEffect(0, false, null, null, 0, null, null, null, null, 508, null);

    /**
     * Public and only cleared inside this class; onDestroy accepts a NativeAd, a MaxAdView or a
     * MaxAd here and ignores anything else.
     */
    public Object loadedAd;

    public AdMediumBanner2View(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // The controller is shared through the SDK config, so any listener added here has to be
        // removed again in onDestroy.
        this.adController = SdkConfigCompanion.get(context).adController;
        this.adListener = new BannerAdListener(0, context, this);
        int[] attrs = R.styleable.AdMediumBannerView;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, attrs);
        this.actionOnTop = !SdkConfig.disableBanner2ActionOnTop;
        typedArray.recycle();
        // Inflated with attachToRoot false and then added explicitly, so rootView is the layout's
        // own root and the later lookups search inside it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.mediation_banner_medium2, this, false);
        addView(rootView);
        int viewId = R.id.max_ad_placeholder;
        // Each required view is checked in turn and viewId tracks the last one looked up, so the
        // exception at the end names exactly the view that was absent.
        FrameLayout frameLayout = (FrameLayout) ViewLookup.findChildViewById(viewId, rootView);
        if (frameLayout != null) {
            viewId = R.id.native_ad;
            NativeAdView nativeAdView = (NativeAdView) ViewLookup.findChildViewById(viewId, rootView);
            if (nativeAdView != null) {
                // rootView is cast to FrameLayout here, so the layout's root must be a FrameLayout
                // or construction fails with a ClassCastException.
                this.binding = new Banner2Binding(18, (FrameLayout) rootView, frameLayout, nativeAdView);
                if (SdkConfig.isBannerEnabled) {
                    SdkConfig.logEvent(SdkConfigCompanion.get(context), "adm_banner_request");
                    AdMediationConfig adMediationConfig = this.adController.config;
                    // A null config and a config without bannerMax are treated the same way: both
                    // take the detail-layout path.
                    AdMediationAdInfo bannerMax = adMediationConfig != null ? adMediationConfig.getBannerMax() : null;
                    if (bannerMax == null) {
                        NativeAdView nativeAdView2 = (NativeAdView) this.binding.nativeAdContainer;
                        // The detail layout is placed inside the native ad container, and all six
                        // of its lookups must succeed before any listener is registered.
                        View view = LayoutInflater.from(context).inflate(R.layout.mediation_banner_medium2_detail, nativeAdView2, false);
                        nativeAdView2.addView(view);
                        int detailViewId = R.id.ad_button_end;
                        Button button = (Button) ViewLookup.findChildViewById(detailViewId, view);
                        if (button != null) {
                            detailViewId = R.id.ad_button_top;
                            Button button2 = (Button) ViewLookup.findChildViewById(detailViewId, view);
                            if (button2 != null) {
                                detailViewId = R.id.ad_desc;
                                TextView textView = (TextView) ViewLookup.findChildViewById(detailViewId, view);
                                if (textView != null) {
                                    detailViewId = R.id.ad_icon;
                                    ImageView imageView = (ImageView) ViewLookup.findChildViewById(detailViewId, view);
                                    if (imageView != null) {
                                        detailViewId = R.id.ad_title;
                                        TextView textView2 = (TextView) ViewLookup.findChildViewById(detailViewId, view);
                                        if (textView2 != null) {
                                            detailViewId = R.id.icon;
                                            TextView textView3 = (TextView) ViewLookup.findChildViewById(detailViewId, view);
                                            if (textView3 != null) {
                                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                this.detailBinding = new Banner2DetailBinding(button, button2, textView, imageView, textView2);
                                                // Registration happens only on this path, and
                                                // onDestroy removes it again.
                                                AdControllerBase.addListener(this.adController, this.adListener);
                                                AdMediationConfig adMediationConfig2 = this.adController.config;
                                                this.bannerEffect.setHeartbeat(adMediationConfig2 != null ? adMediationConfig2.getHeartbeat() : 0);
                                                // This path returns early, so the heartbeat is set
                                                // here as well as at the end for the other paths.
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // detailViewId names the first detail view that was missing, resolved
                        // through the detail view's resources.
                        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(detailViewId));
                        throw new NullPointerException(message);
                    }
                    // Only the MAX native type triggers a load; for any other type nothing is
                    // requested and the view stays as inflated.
                    if (bannerMax.getAdType() == AdType.AD_MAX_NATIVE) {
                        Context applicationContext = context.getApplicationContext();
                        // The load receives the application context, while the callback receives
                        // this view and its original context; the fourth argument is true here.
                        this.adController.loadBannerAd(applicationContext, bannerMax.getId(), this.actionOnTop, true, new AdLoadCallback(1, this, context));
                    } else {
                        // unsupported ad types are ignored
                        StringBuilder sb = new StringBuilder("adInfo.adType is not supported ");
                        sb.append(bannerMax.getAdType());
                        String message = sb.toString();
                    }
                } else {
                    // 8 is View.GONE: with banners disabled the view takes no layout space, no ad
                    // is requested and no listener is added.
                    setVisibility(8);
                }
                AdMediationConfig adMediationConfig3 = this.adController.config;
                // A missing config gives a heartbeat of 0.
                this.bannerEffect.setHeartbeat(adMediationConfig3 != null ? adMediationConfig3.getHeartbeat() : 0);
                return;
            }
        }
        String message2 = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId));
        throw new NullPointerException(message2);
    }

    @Override

    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // bannerEffect starts on every attach and stops on every detach, so it runs only while the
        // view is in a window.
        this.bannerEffect.start(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        Logger.log("AdMediumBanner2View", "loadBannerAd onDestroy");
        ((NativeAdView) this.binding.nativeAdContainer).removeAllViews();
        // Each of the three checks acts only when the held object has that type, and a null
        // loadedAd falls through all three.
        Object nativeCandidate = this.loadedAd;
        if (!(nativeCandidate instanceof NativeAd)) {
            nativeCandidate = null;
        }
        NativeAd nativeAd = (NativeAd) nativeCandidate;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        Object viewCandidate = this.loadedAd;
        if (!(viewCandidate instanceof MaxAdView)) {
            viewCandidate = null;
        }
        MaxAdView maxAdView = (MaxAdView) viewCandidate;
        if (maxAdView != null) {
            // The extra parameter is set before auto refresh is stopped and the view is destroyed.
            maxAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            maxAdView.stopAutoRefresh();
            maxAdView.destroy();
        }
        Object maxCandidate = this.loadedAd;
        if (!(maxCandidate instanceof MaxAd)) {
            maxCandidate = null;
        }
        MaxAd maxAd = (MaxAd) maxCandidate;
        if (maxAd != null) {
            // A bare MaxAd is handed back to the controller for disposal instead of being
            // destroyed here.
            this.adController.destroyMaxAd(maxAd);
        }
        // Clearing the reference means a second onDestroy call finds nothing to dispose of.
        this.loadedAd = null;
        this.adController.removeListener(this.adListener);
    }

    @Override

    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.bannerEffect.stop(this);
    }
}

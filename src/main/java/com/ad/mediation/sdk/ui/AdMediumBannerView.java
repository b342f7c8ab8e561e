/*
 * Builds a medium banner view whose ad is either loaded during construction or deferred until
 * updateVisibility shows it, depending on the immediately XML attribute. The constructor inflates
 * a card layout, requires eleven child views and binds nine of them, then either hides itself or
 * calls loadAd. loadAd does one of three things: registers a listener on the shared ad controller,
 * asks the controller for a MAX native banner, or builds a MaxAdView directly into the placeholder
 * and keeps it in loadedAd. Hiding through updateVisibility or a lifecycle destroy disposes of the
 * held ad and clears loadedAd, so the next show loads a new one.
 */
package com.ad.mediation.sdk.ui;

import viewbinding.AdMediumBannerBinding;

import revenue.RevenueFactory;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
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
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import core.R;
import core.SdkConfig;
import core.SdkConfigCompanion;

import controller.AdController;
import controller.AdControllerBase;
import controller.AdLoadCallback;

import banner.BannerAdListener;
import banner.BannerViewCompanion;

import logging.Logger;

import viewutil.ViewLookup;

/**
 * Registered as a LifecycleObserver only for onDestroy; window attach and detach drive the banner
 * effect.
 */
public final class AdMediumBannerView extends FrameLayout implements LifecycleObserver {

    public static final BannerViewCompanion Companion = new BannerViewCompanion();
    public final AdController adController;
    public final AdMediumBannerBinding binding;
    /**
     * When true, the constructor only hides the view and preloads; the actual load waits for
     * updateVisibility(true).
     */
    public final boolean immediately;
    public final BannerAdListener adListener;
    /**
     * Both conditions must hold: action_on_top true in XML and disableActionOnTop false give true,
     * while a missing attribute (default false) or a set flag gives false.
     */
    public final boolean actionOnTop;
    public final NativeBannerEffect bannerEffect = new NativeBannerEffect(0, false, null, null, 0, null, null, null, null, 508, null);

    /**
     * Set to the MaxAdView built by loadAd and back to null by onDestroy, which also handles a
     * NativeAd or MaxAd here; updateVisibility uses null as the signal to load.
     */
    public Object loadedAd;

    public AdMediumBannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.adController = SdkConfigCompanion.get(context).adController;
        this.adListener = new BannerAdListener(1, context, this);
        int[] attrs = R.styleable.AdMediumBannerView;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, attrs);
        this.actionOnTop = typedArray.getBoolean(R.styleable.AdMediumBannerView_action_on_top, false) && !SdkConfig.disableActionOnTop;
        this.immediately = typedArray.getBoolean(R.styleable.AdMediumBannerView_immediately, false);
        typedArray.recycle();
        // Inflated without attaching and then added, so the lookups below search inside the new
        // root.
        View rootView = LayoutInflater.from(context).inflate(R.layout.mediation_banner_medium, this, false);
        addView(rootView);
        // viewId always holds the id being checked, so the exception after the chain names the
        // first missing view; all eleven must exist, including two that are checked but not bound.
        int viewId = R.id.ad_button_bottom;
        Button button = (Button) ViewLookup.findChildViewById(viewId, rootView);
        if (button != null) {
            viewId = R.id.ad_button_top;
            Button button2 = (Button) ViewLookup.findChildViewById(viewId, rootView);
            if (button2 != null) {
                viewId = R.id.ad_desc;
                TextView textView = (TextView) ViewLookup.findChildViewById(viewId, rootView);
                if (textView != null) {
                    viewId = R.id.ad_icon;
                    ImageView imageView = (ImageView) ViewLookup.findChildViewById(viewId, rootView);
                    if (imageView != null) {
                        viewId = R.id.ad_loading;
                        ProgressBar progressBar = (ProgressBar) ViewLookup.findChildViewById(viewId, rootView);
                        if (progressBar != null) {
                            viewId = R.id.ad_media;
                            MediaView mediaView = (MediaView) ViewLookup.findChildViewById(viewId, rootView);
                            if (mediaView != null) {
                                viewId = R.id.ad_title;
                                TextView textView2 = (TextView) ViewLookup.findChildViewById(viewId, rootView);
                                if (textView2 != null) {
                                    viewId = R.id.icon;
                                    TextView textView3 = (TextView) ViewLookup.findChildViewById(viewId, rootView);
                                    if (textView3 != null) {
                                        viewId = R.id.max_ad_placeholder;
                                        FrameLayout frameLayout = (FrameLayout) ViewLookup.findChildViewById(viewId, rootView);
                                        if (frameLayout != null) {
                                            viewId = R.id.native_ad;
                                            NativeAdView nativeAdView = (NativeAdView) ViewLookup.findChildViewById(viewId, rootView);
                                            if (nativeAdView != null) {
                                                viewId = R.id.native_banner_ad_effect;
                                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewLookup.findChildViewById(viewId, rootView);
                                                if (constraintLayout != null) {
                                                    // The root must be a CardView; any other root type
                                                    // fails here with a ClassCastException.
                                                    CardView cardView = (CardView) rootView;
                                                    this.binding = new AdMediumBannerBinding(button, button2, textView, imageView, progressBar, mediaView, textView2, frameLayout, nativeAdView);
                                                    if (SdkConfig.isBannerEnabled) {
                                                        // With immediately set, the view starts hidden and
                                                        // only warms up the controller; nothing is loaded
                                                        // until updateVisibility(true) runs loadAd.
                                                        if (this.immediately) {
                                                            setVisibility(View.GONE);
                                                            this.adController.preload();
                                                        } else {
                                                            loadAd(context);
                                                        }
                                                    } else {
                                                        // With banners disabled, no request, listener or
                                                        // preload happens.
                                                        setVisibility(View.GONE);
                                                    }
                                                    AdMediationConfig adMediationConfig = this.adController.config;
                                                    // A missing config gives a heartbeat of 0; this runs
                                                    // on every construction path that does not throw.
                                                    this.bannerEffect.setHeartbeat(adMediationConfig != null ? adMediationConfig.getHeartbeat() : 0);
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId));
        throw new NullPointerException(message);
    }

    public final void loadAd(Context context) {
        // The request event is logged on every call, including the path that only registers a
        // listener.
        SdkConfig.logEvent(SdkConfigCompanion.get(context), "adm_banner_request");
        AdController adController = this.adController;
        AdMediationConfig adMediationConfig = adController.config;
        AdMediationAdInfo bannerMax = adMediationConfig != null ? adMediationConfig.getBannerMax() : null;
        // Without a bannerMax entry, or without any config, no load starts here; the listener is
        // registered on the shared controller and loadedAd stays null.
        if (bannerMax == null) {
            AdControllerBase.addListener(adController, this.adListener);
            return;
        }
        // MAX native banners are loaded through the controller with false as the fourth argument,
        // and loadedAd is not set in this class on this path.
        if (bannerMax.getAdType() == AdType.AD_MAX_NATIVE) {
            Context applicationContext = context.getApplicationContext();
            this.adController.loadBannerAd(applicationContext, bannerMax.getId(), this.actionOnTop, false, new AdLoadCallback(2, this, context));
            return;
        }
        Context applicationContext2 = context.getApplicationContext();
        String id = bannerMax.getId();
        // Any other ad type gets a MaxAdView built on the application context with the configured
        // id.
        MaxAdView adView = new MaxAdView(id, applicationContext2);
        applicationContext2.getResources().getDimension(R.dimen.banner_height);
        // The banner fills the placeholder in both directions, on a transparent background.
        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        adView.setBackgroundColor(Color.TRANSPARENT);
        // Auto refresh starts before the first load and is stopped again only in onDestroy.
        adView.startAutoRefresh();
        // A RevenueFactory listener is attached only when the controller's settings carry a
        // revenue listener; otherwise null is passed.
        adView.setRevenueListener(adController.settings.revenueListener != null ? RevenueFactory.create() : null);
        adView.loadAd();
        // Stored right after loadAd is called, before the result is known, so a call to
        // updateVisibility(true) in the meantime does not start a second load.
        this.loadedAd = adView;
        adView.setGravity(Gravity.CENTER);
        // The loading spinner is hidden and the placeholder shown immediately, without waiting for
        // the load to finish.
        ProgressBar adLoading = (ProgressBar) this.binding.adLoading;
        adLoading.setVisibility(View.GONE);
        FrameLayout maxAdPlaceholder = (FrameLayout) this.binding.maxAdPlaceholder;
        maxAdPlaceholder.setVisibility(View.VISIBLE);
        // Index 0 draws the banner beneath any other children already in the placeholder.
        maxAdPlaceholder.addView(adView, 0);
        // The show event is logged at this point, right after placement, not from a load callback.
        SdkConfig.logEvent(SdkConfigCompanion.get(context), "adm_banner_show");
    }

    /**
     * Showing loads only when loadedAd is null, so repeated calls with true keep the current
     * banner; hiding also runs onDestroy, which releases the banner and removes the listener.
     */
    public final void updateVisibility(boolean visible) {
        if (visible) {
            setVisibility(View.VISIBLE);
            if (this.loadedAd == null) {
                Context context = getContext();
                loadAd(context);
                return;
            }
            return;
        }
        setVisibility(View.GONE);
        onDestroy();
    }

    @Override

    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The effect runs only between attach and detach, whether or not an ad has loaded.
        this.bannerEffect.start(this);
    }

    /**
     * Also called directly by updateVisibility(false), so it can run more than once; after the
     * first run loadedAd is null and every type branch is skipped.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        Logger.log("AdMediumBannerView", "loadBannerAd onDestroy");
        // Each of the three type checks acts only on its own type, and null passes through all of
        // them.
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
            // The extra parameter is set before refresh stops and the view is destroyed; the view
            // is then taken out of the placeholder, so a later loadAd adds a fresh one at index 0.
            maxAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            maxAdView.stopAutoRefresh();
            maxAdView.destroy();
            ((FrameLayout) this.binding.maxAdPlaceholder).removeView(maxAdView);
        }
        Object maxCandidate = this.loadedAd;
        if (!(maxCandidate instanceof MaxAd)) {
            maxCandidate = null;
        }
        MaxAd maxAd = (MaxAd) maxCandidate;
        if (maxAd != null) {
            // A MaxAd is returned to the controller for disposal.
            this.adController.destroyMaxAd(maxAd);
        }
        this.loadedAd = null;
        // Removing the listener undoes the registration that loadAd makes when no bannerMax is
        // configured.
        this.adController.removeListener(this.adListener);
    }

    @Override

    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.bannerEffect.stop(this);
    }
}

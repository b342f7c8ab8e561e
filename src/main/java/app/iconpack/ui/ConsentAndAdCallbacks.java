/*
 * One callback type that serves several listener interfaces at once. Each method reads the same
 * four Object slots and casts them to whatever that callback needs. Most methods only forward the
 * slots and their own arguments to a static helper. create builds track options filtered by
 * viewport size, execute applies an init response to the analytics setup, and onAdFinished
 * completes an icon unlock. The caller must fill the slots with the types expected by the method
 * that will fire, because a mismatch fails with ClassCastException when it runs.
 */
package app.iconpack.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;

import com.applovin.impl.j2;
import com.applovin.impl.r2;
import com.applovin.impl.s2_2;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.explorestack.protobuf.Struct;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import io.bidmachine.Executable;
import io.bidmachine.analytics.AnalyticsConfig;
import io.bidmachine.analytics.BidMachineAnalytics;
import io.bidmachine.protobuf.InitResponse;
import io.bidmachine.protobuf.sdk.Configuration;

import java.util.ArrayList;

import org.json.JSONObject;

import ads.revenue.EventReporter;
import app.ads4.AdFinishListener;
import app.coroutine.CoroutineLauncher;
import app.iconpack.model.IconItem;
import app.immutable.FrozenCollection;
import app.immutable.FrozenList;
import app.immutable.FrozenListBuilder;
import app.media.TrackGroupData;
import app.numbers.MathHelper;
import app.track.SelectionParams;
import app.track.TrackOption;
import app.track.TrackOptionFactory;

public final class ConsentAndAdCallbacks implements AdFinishListener, s2_2.a_2, com.applovin.impl.d_2.b_2, UserMessagingPlatform.OnConsentFormLoadSuccessListener, com.applovin.impl.sdk.d_2.a_2, com.applovin.impl.sdk.c_2.c_3, TrackOptionFactory, Executable {
    /**
     * Untyped slots whose meaning depends on which interface method runs; for example, create
     * reads first as SelectionParams, second as a String, third as an int[] and fourth as a
     * nullable Point.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ConsentAndAdCallbacks(Object obj, Object obj2, Object obj3, Object obj4) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    /**
     * Casts the slots and passes them to l_2.b in the order first, second, third, fourth, with the
     * activity cast to MaxDebuggerAdUnitDetailActivity added last.
     */
    @Override
    public final void a(Activity activity) {
        com.applovin.impl.sdk.k kVar = (com.applovin.impl.sdk.k) this.fourth;
        com.applovin.impl.l_2.b((r2) this.first, (com.applovin.impl.n_2) this.second, (com.applovin.impl.o_2) this.third, kVar, (MaxDebuggerAdUnitDetailActivity) activity);
    }

    /**
     * Produces one TrackOption per format in the group, marking whether each fits the
     * viewport-derived pixel limit. groupSupport comes from the int[] in third indexed by
     * groupIndex, and supports must have at least trackGroup.length entries.
     */
    @Override // app.track.TrackOptionFactory
    public final FrozenCollection create(int groupIndex, TrackGroupData trackGroup, int[] supports) {
        int groupSupport = ((int[]) this.third)[groupIndex];
        SelectionParams params = (SelectionParams) this.first;
        Point point = (Point) this.fourth;
        // A non-null Point in fourth overrides the viewport size held in params, for both sides
        // together.
        int viewportWidth = point != null ? point.x : params.viewportWidth;
        int viewportHeight = point != null ? point.y : params.viewportHeight;
        boolean orientationMayChange = params.orientationMayChange;
        // maxPixels ends as the smallest pixel count among formats that are at least 98% as large
        // as the viewport-fitted size on both sides. It stays Integer.MAX_VALUE when either
        // viewport side is unbounded or when no format qualifies.
        int maxPixels = Integer.MAX_VALUE;
        if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
            for (int index = 0; index < trackGroup.length; index++) {
                io.bidmachine.media3.common.b_2 format = trackGroup.formats[index];
                int width = format.u;
                if (width > 0) {
                    int height = format.v;
                    if (height > 0) {
                        int fitWidth;
                        int fitHeight;
                        // Swap the viewport sides when the track and viewport orientations differ.
                        if (orientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                            fitWidth = viewportHeight;
                            fitHeight = viewportWidth;
                        } else {
                            fitHeight = viewportHeight;
                            fitWidth = viewportWidth;
                        }
                        // Cross-multiplies to compare aspect ratios without dividing: the fitted
                        // size keeps the full fit width when the track is relatively wider,
                        // otherwise the full fit height. Example: a 1920x1080 track, a 1080x1920
                        // viewport and orientationMayChange swap to fit 1920x1080; both products
                        // are 2073600, so fitted is 1920 by 2073600/1920 = 1080.
                        int scaledWidth = width * fitHeight;
                        int scaledHeight = height * fitWidth;
                        Point fitted;
                        if (scaledWidth >= scaledHeight) {
                            fitted = new Point(fitWidth, MathHelper.ceilDivide(scaledHeight, width));
                        } else {
                            fitted = new Point(MathHelper.ceilDivide(scaledWidth, height), fitHeight);
                        }
                        int trackWidth = format.u;
                        int pixels = trackWidth * height;
                        // The 0.98 factor gives a 2% tolerance, truncated to int. For the
                        // 1920x1080 fit the thresholds are 1881 and 1058, so that track qualifies
                        // and maxPixels becomes 2073600.
                        if (trackWidth >= (int) (fitted.x * 0.98f) && height >= (int) (fitted.y * 0.98f) && pixels < maxPixels) {
                            maxPixels = pixels;
                        }
                    }
                }
            }
        }
        FrozenListBuilder builder = FrozenList.builder();
        for (int index = 0; index < trackGroup.length; index++) {
            int pixels = trackGroup.formats[index].b();
            // With no limit, every format counts as within the viewport. Otherwise a b() value of
            // -1 never counts, and any other value must not exceed maxPixels.
            boolean withinViewport = maxPixels == Integer.MAX_VALUE || pixels != -1 && pixels <= maxPixels;
            builder.add(new TrackOption(groupIndex, trackGroup, index, params, supports[index], (String) this.second, groupSupport, withinViewport));
        }
        return builder.build();
    }

    /**
     * Applies an init response. When it carries the v2 analytics config, analytics is configured
     * for configuredId (fourth), and again for sessionId (second) if that differs. Both calls
     * share the same monitors, readers, value and private extras.
     */
    @Override // io.bidmachine.Executable
    public final void execute(Object obj) {
        String sessionId = (String) this.second;
        InitResponse initResponse = (InitResponse) this.third;
        String configuredId = (String) this.fourth;
        Context context = (Context) obj;
        io.bidmachine.X_2 sdk = (io.bidmachine.X_2) this.first;
        sdk.o.getClass();
        // Any Throwable raised while building or applying the analytics config is swallowed, so
        // sdk.p.configure below still runs with the response.
        try {
            if (initResponse.hasSdkAnalyticConfigV2()) {
                Configuration sdkAnalyticConfigV2 = initResponse.getSdkAnalyticConfigV2();
                ArrayList monitors = io.bidmachine.P_2.a(sdkAnalyticConfigV2.getMonitorsList());
                ArrayList readers = io.bidmachine.P_2.b(sdkAnalyticConfigV2.getReadersList());
                Struct privateExtras = initResponse.getExtras().getPrivate();
                String value = sdkAnalyticConfigV2.getBpk().getValue();
                BidMachineAnalytics.configure(context, new AnalyticsConfig(configuredId, monitors, readers, value, privateExtras));
                if (!sessionId.equals(configuredId)) {
                    BidMachineAnalytics.configure(context, new AnalyticsConfig(sessionId, monitors, readers, value, privateExtras));
                }
            }
        } catch (Throwable unused) {
        }
        sdk.p.configure(context, initResponse);
    }

    /**
     * Completes an icon unlock. It starts ClearWatermarkStatusJob for the fourth-slot IconItem on
     * the host activity's lifecycle scope, logs the unlock event, then runs the
     * UnlockPreviewAction held in third.
     */
    @Override // app.ads4.AdFinishListener
    public final void onAdFinished() {
        IconPackViewHolder2 host = (IconPackViewHolder2) this.first;
        CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(host.getActivity()), null, null, new ClearWatermarkStatusJob(host, (IconItem) this.fourth), 3);
        // The event name is the second-slot string plus "_Unlock", so "abc" gives "abc_Unlock".
        // The bundle records the holder's base key and the type "icon".
        String key = ((String) this.second).concat("_Unlock");
        Bundle bundle = new Bundle();
        bundle.putString("key", host.getBaseKey());
        bundle.putString("type", "icon");
        EventReporter.logEvent(bundle, key);
        ((UnlockPreviewAction) this.third).invoke();
    }

    /**
     * Forwards first, second, the third slot as the FormError and the fourth slot, with the loaded
     * form last, to a_2.g.
     */
    @Override // com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadSuccessListener
    public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
        FormError formError = (FormError) this.third;
        com.applovin.impl.k0_2 k0_2 = (com.applovin.impl.k0_2) this.fourth;
        com.applovin.impl.privacy.cmp.a_2.g((com.applovin.impl.privacy.cmp.a_2) this.first, (com.applovin.impl.privacy.cmp.a_2.a_3) this.second, formError, k0_2, consentForm);
    }

    /**
     * Passes first, second, third and fourth, followed by both arguments in order, to l_2.c.
     */
    @Override
    public final void a(j2 j2Var, r2 r2Var) {
        com.applovin.impl.n_2 n_2 = (com.applovin.impl.n_2) this.third;
        com.applovin.impl.o_2 o_2 = (com.applovin.impl.o_2) this.fourth;
        com.applovin.impl.l_2.c((com.applovin.impl.l_2) this.first, (com.applovin.impl.sdk.k) this.second, n_2, o_2, j2Var, r2Var);
    }

    /**
     * Forwards the service, the load listener, the JSON object and the fourth slot, then the
     * argument, to AppLovinAdServiceImpl.a.
     */
    @Override
    public final void a(com.applovin.impl.sdk.ad.b_2 b_2) {
        JSONObject jsonObject = (JSONObject) this.third;
        com.applovin.impl.u_2 u_2 = (com.applovin.impl.u_2) this.fourth;
        AppLovinAdServiceImpl.a((AppLovinAdServiceImpl) this.first, (AppLovinAdLoadListener) this.second, jsonObject, u_2, b_2);
    }

    /**
     * Same forwarding pattern for d_2.a, with the argument and its String appended last.
     */
    @Override
    public final void a(com.applovin.impl.sdk.ad.b_2 b_2, String str) {
        com.applovin.impl.sdk.c_2.a_2 a_2 = (com.applovin.impl.sdk.c_2.a_2) this.third;
        com.applovin.impl.u_2 u_2 = (com.applovin.impl.u_2) this.fourth;
        com.applovin.impl.sdk.d_2.a((com.applovin.impl.sdk.d_2) this.first, (com.applovin.impl.sdk.d_2.a_2) this.second, a_2, u_2, b_2, str);
    }
}

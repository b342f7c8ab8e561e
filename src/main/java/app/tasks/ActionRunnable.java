/*
 * Runs one small task on a single target object, with the int action fixed at construction
 * choosing which branch of run() executes and what type the target is cast to. Most branches act
 * once, but the countdown and playback-position branches repost this same instance with a delay,
 * so one object can drive a repeating tick. The push-message branch chains de-duplication, a
 * time-window check, filtering of the cross-promotion list, image downloads and finally the
 * notification, tracking an event at each point where it gives up. The two fixed-action
 * constructors cover the initializer case, which is held weakly, and the callbacks case.
 */
package app.tasks;

import tracking.BigThemeHolder;

import pages.PageData;
import pages.ThemeCallbacks;

import holders.ItemViewHolder;

import media.BillViewModel;
import media.TaskSlot;

import errors.Offset;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import app.ads.MultiRoleHandler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.fyber.inneractive.sdk.ignite.k;
import com.google.ads.noninterruptive.squeezebackad.SqueezeBackAd;
import com.google.ads.noninterruptive.squeezebackad.h_2;
import com.google.android.material.textfield.TextInputLayout;
import com.iab.omid.library.appodeal.Omid;
import com.iab.omid.library.appodeal.adsession.Partner;
import com.mbridge.msdk.nativex.view.RollingBCView;
import com.smartcross.app.model.PushMsgContent;
import com.smartcross.app.model.PushMsgContentSmartCrossList;
import com.smartcross.app.model.PushMsgData;
import com.smartcross.app.model.PushMsgNotification;
import com.smartcross.app.pushmsg.PushMsgSender;
import com.smartcross.app.pushmsg.PushTimeUtils;
import com.elbelix.widget.wallpaper.centercontroller.views.CenterControllerView;
import com.elbelix.widget.wallpaper.centercontroller.views.MusicDetailsControllerView;

import loading.LoaderListener;

import loaders.AdLoader;

import io.bidmachine.AdRequest;
import io.bidmachine.TrackEventType;
import io.bidmachine.nativead.view.VideoPlayerActivity;
import io.bidmachine.q_2;
import io.bidmachine.t0_2;
import io.bidmachine.u0_2;

import appbar.MenuPanel;
import appbar.WindowCallback;

import anim.AnimatorHolder;
import push.tracking.PushEventTracker;
import api.ApiError;
import callbacks.ActionListener;
import core.AppContext;
import diagnostics.IgniteLogs;
import app.data.IdGenerator;
import ignite.IgniteConnection;
import images.ImageTarget;
import install.InstallHolder;
import installtasks.InstallTaskHolder;
import interpolators.CurveInterpolator;
import menus.OptionsMenu;
import notifications.StepViews;
import prefs.PrefsProvider;
import prefs.PrefsUtils;
import presenters.AdPresenter;
import resources.ResourceHolder;
import storage.PrefsSource;
import styles.AiStyleBinding;
import util.Dispatcher;
import util.Logger;
import vast.VastHolder;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import runners.InstallRunner;
import runners.StartInstallCoroutine;

import progress.ProgressView;

import zendesk.commonui.AlmostRealProgressBar;

/**
 * Runnable that performs one of several small tasks on {@code target}, chosen by {@code action}.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(); 0 through 28 have their own cases, and any other value falls to
     * the default branch, which casts the target to TextInputLayout.
     */
    public final int action;
    /**
     * Object the chosen branch casts and works on; its runtime type must match the action, or
     * run() fails with a ClassCastException.
     */
    public final Object target;

    /**
     * The caller pairs the id with a target of the matching type; nothing here checks that they
     * agree.
     */
    public ActionRunnable(Object pojo, int id) {
        this.action = id;
        this.target = pojo;
    }

    @Override
    public final void run() {

        // Reused as scratch: the trigger condition in case 19, and the duplicate flag (1 = already
        // seen, 0 = new) in case 20.
        int id;
        switch (action) {
            // Countdown tick that reposts itself every 50 ms on the view until elapsed reaches the
            // duration, or until the view has no progress view.
            case 0: {
                final CountdownView countdownView = (CountdownView) this.target;
                if (countdownView.progressView != null) {
                    final ProgressState state = countdownView.state;
                    long elapsed = state.elapsed;
                    // Elapsed time only advances while the view is shown, so time spent hidden
                    // does not count, but the completion check below still runs on every tick.
                    if (countdownView.isShown()) {
                        elapsed += 50L;
                        state.elapsed = elapsed;
                        final ProgressView progressView = countdownView.progressView;
                        final long duration = state.duration;
                        // Percent and remaining whole seconds; for example, elapsed 1000 of
                        // duration 5000 gives 100*1000/5000 = 20 percent and ceil(4000/1000.0) = 4
                        // seconds.
                        progressView.update((int) (100L * elapsed / duration), (int) Math.ceil((duration - elapsed) / 1000.0));
                    }
                    // On completion the view is finished first, and the listener is told only when
                    // ratio is above zero.
                    if (elapsed >= state.duration) {
                        countdownView.finish();
                        if (state.ratio > 0.0F) {
                            final CountdownListener listener = countdownView.listener;
                            if (listener != null) {
                                listener.onCountdownComplete();
                            }
                        }
                    } else {
                        // Reposting this same instance continues the loop; returning without a
                        // repost stops it.
                        countdownView.postDelayed(this, 50L);
                    }
                }
                return;
            }
            // Activates the measurement SDK only if it is not already active, so repeated posts do
            // nothing; any throwable is logged instead of escaping run().
            case 1:
                try {
                    if (!Omid.isActive()) {
                        final Context ctx = (Context) target;
                        Omid.activate(ctx);
                        Omid.updateLastActivity();
                        // Publishes the partner and the activated flag on the shared holder, where
                        // other code can see that activation happened.
                        BigThemeHolder.partner = Partner.createPartner("Appodeal", "1.5.5");
                        BigThemeHolder.activated.set(true);
                    }
                }
                catch (Throwable e) {
                    Logger.logError(e);
                }
                return;
            // commit() writes synchronously on whichever thread runs this task, unlike apply().
            case 2:
                ((SharedPreferences.Editor) this.target).commit();
                return;
            // A ThreadLocal only affects the current thread, so the flag is set for the thread
            // that executes run(), not for the one that posted it.
            case 3:
                ((ThreadLocal) ((AiStyleBinding) this.target).threadFlag).set(Boolean.TRUE);
                return;
            // The target has to be both a Drawable and an Animatable for this double cast to
            // succeed.
            case 4:
                ((Animatable) (Drawable) target).start();
                return;
            // Once the page's closed flag is set, this branch returns without touching its
            // listener.
            case 5: {
                final PageData page = (ThemeCallbacks) this.target;
                if (page.closed.get()) {
                    return;
                }
                page.listener.getClass();
                throw null;
            }
            // Completes the progress bar's animation: if a holder is stored, its running set is
            // cancelled and replaced by a finishing sequence.
            case 6: {
                final AlmostRealProgressBar progressBar = (AlmostRealProgressBar) this.target;
                progressBar.e = null;
                final AnimatorHolder holder = progressBar.a;
                if (holder != null) {
                    final AnimatorSet animatorSet = (AnimatorSet) holder.animation;
                    animatorSet.cancel();
                    progressBar.a = null;
                    // The finishing sequence fills to 100 and fades out, then resets to 0 and
                    // restores alpha instantly, so the bar ends empty and visible again.
                    final ObjectAnimator fill = progressBar.a(progressBar.getProgress(), 100, 300L);
                    final ObjectAnimator fadeOut = ObjectAnimator.ofFloat(progressBar, "alpha", new float[] { 1.0f, 0.0f });
                    fadeOut.setDuration(100L);
                    final ObjectAnimator reset = progressBar.a(100, 0, 0L);
                    final ObjectAnimator fadeIn = ObjectAnimator.ofFloat(progressBar, "alpha", new float[] { 0.0f, 1.0f });
                    fadeIn.setDuration(0L);
                    final AnimatorSet set = new AnimatorSet();
                    set.play(fill).before(fadeOut);
                    final AnimatorSet set2 = new AnimatorSet();
                    set2.play(reset).before(fadeIn);
                    final AnimatorSet set3 = new AnimatorSet();
                    set3.setDuration(300L);
                    // The fill-and-fade pair is ordered to play before the reset-and-fade-in pair.
                    set3.play(set).before(set2);
                    // The new set is stored in its own holder field before it starts, so other
                    // code can reach the animation that is running.
                    progressBar.b = new AnimatorHolder(set3);
                    ((AnimatorSet) progressBar.b.animation).start();
                }
                return;
            }
            case 7:
                ((ItemViewHolder) this.target).refresh();
                return;
            // The view is held weakly, so it may already be gone; in that case, or when there is
            // no drawable, only a message is logged.
            case 8: {
                final ImageTarget imageTarget = (ImageTarget) this.target;
                final ImageView imageView = (ImageView) ((WeakReference) imageTarget.viewRef).get();
                final IdGenerator idGenerator = (IdGenerator) imageTarget.generator;
                if (imageView != null) {
                    final BitmapDrawable bitmapDrawable = (BitmapDrawable) imageTarget.drawable;
                    if (bitmapDrawable != null) {
                        idGenerator.getClass();
                        imageView.setImageDrawable(bitmapDrawable);
                        return;
                    }
                }
                idGenerator.getClass();
                Logger.logMessage("Target ImageView or Bitmap is invalid");
                return;
            }
            // Playback-progress poll that runs once a second and falls back to position 0 when
            // there is no controller or no playback state.
            case 9: {
                final long n = 0L;
                final MediaController activeController = ((CenterControllerView) this.target).activeController;
                long position = n;
                if (activeController != null) {
                    final PlaybackState playbackState = activeController.getPlaybackState();
                    position = n;
                    if (playbackState != null) {
                        position = playbackState.getPosition();
                    }
                }
                final long duration = ((CenterControllerView) this.target).getLastMusicInfo().getDuration();
                // A zero or negative duration skips the update but not the repost below.
                if (duration > 0L) {
                    final MusicDetailsControllerView musicDetailsView = ((CenterControllerView) this.target).musicDetailsView;
                    if (musicDetailsView != null) {
                        musicDetailsView.updateProgress(position, duration);
                    }
                }
                ((CenterControllerView) this.target).animHandler.postDelayed(this, 1000L);
                return;
            }
            // Clears window flag 128 on the player activity's window; any exception is logged
            // rather than propagated.
            case 10:
                try {
                    ((VideoPlayerActivity) this.target).getWindow().clearFlags(128);
                }
                catch (Exception e2) {
                    Logger.logError(e2);
                }
                return;
            case 11:
                ((ResourceHolder) this.target).resource.release();
                return;
            // Delivers posted LiveData the way postValue expects: the pending value is taken under
            // the data lock and reset to NOT_SET, then set on the running thread.
            case 12: {
                final Object pending;
                synchronized (((LiveData) this.target).mDataLock) {
                    pending = ((LiveData) this.target).mPendingData;
                    ((LiveData) this.target).mPendingData = LiveData.NOT_SET;
                }
                ((LiveData) this.target).setValue(pending);
                return;
            }
            case 13: {
                final ViewPager view = (RollingBCView) this.target;
                // Scroll state 0 is the idle state; populate() then lays out the pages again
                // around the current item.
                view.setScrollState(0);
                view.populate();
                return;
            }
            case 14:
                this.bindIgniteService();
                return;
            // Resets every task slot, notifies its handler with the slot's owner, and then
            // releases the shared loader.
            case 15: {
                final BillViewModel billViewModel = (BillViewModel) this.target;
                final TaskSlot[] slots = billViewModel.slots;
                for (int length = slots.length, i = 0; i < length; ++i) {
                    final TaskSlot taskSlot = slots[i];
                    taskSlot.reset(true);
                    final MultiRoleHandler handler = taskSlot.handler;
                    if (handler != null) {
                        handler.onUpdate(taskSlot.owner);
                        // The handler and format are cleared after the callback, so a second run
                        // resets the slot without notifying again.
                        taskSlot.handler = null;
                        taskSlot.format = null;
                    }
                }
                final com.facebook.applinks.a_2 extractorHolder = billViewModel.extractorHolder;
                final AdLoader loader = (AdLoader) extractorHolder.c;
                if (loader != null) {
                    loader.release();
                    // The loader reference is cleared only after release(), so it is released at
                    // most once through this path.
                    extractorHolder.c = null;
                }
                extractorHolder.d = null;
                return;
            }
            case 16: {
                final RequestManager requestManager = (RequestManager) this.target;
                requestManager.c.c(requestManager);
                return;
            }
            // Rebuilds the media view's implementation: children and the old component API are
            // dropped, and a fresh API is created from a loader built with the constructor
            // parameters' context.
            case 17: {
                final MediaView mediaView = (MediaView) this.target;
                mediaView.removeAllViews();
                mediaView.mAdComponentViewApi = null;
                mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext()).createMediaViewApi();
                // The new API is attached before initialize() is called with the same constructor
                // parameters and this view.
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi);
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView);
                return;
            }
            // Shows the overlay view and makes it clickable, posts a follow-up task on the ad's
            // handler one second later, and scales another view to 0.6 over 400 ms.
            case 18: {
                final SqueezeBackAd item = (SqueezeBackAd) this.target;
                SqueezeBackAd.p(item);
                final View overlay = SqueezeBackAd.i(item).j;
                overlay.setVisibility(0);
                overlay.setClickable(true);
                final Handler handler = SqueezeBackAd.e(item);
                final h_2 controller = SqueezeBackAd.i(item);
                Objects.requireNonNull(controller);
                handler.postDelayed(new com.google.ads.noninterruptive.squeezebackad.e_2(controller, 0), 1000L);
                // Completion of the scale animation is reported to an ActionListener that wraps
                // this runnable with action 4.
                SqueezeBackAd.f(item).animate().scaleX(0.6f).scaleY(0.6f).setDuration(400L).setInterpolator(new CurveInterpolator(1)).setListener(new ActionListener(this, 4)).start();
                return;
            }
            case 19: {
                final Bundle bundle = (Bundle) this.target;
                // A bundle without trig_condition yields 0, which is still passed to the sender.
                id = bundle.getInt("trig_condition", 0);
                try {
                    PushMsgSender.handleTrigger(id);
                    return;
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            }
            // Push-message pipeline: de-duplicate, check the time window, filter the
            // cross-promotion list, download the images, then notify the user.
            case 20: {
                final PushMsgData pushMsgData = (PushMsgData) this.target;
                try {
                    final long pubId = pushMsgData.getPubId();
                    final PrefsProvider provider = PrefsSource.provider;
                    final SharedPreferences preferences = provider.getPreferences();
                    // Skip a message that was already handled
                    if (pubId == ((Long) PrefsUtils.get("last_msg_id", Long.valueOf(0L), Long.class, preferences)).longValue()) {
                        // Only the latest id is stored, so a repeat is caught only when it arrives
                        // directly after itself; for example, with 42 stored, 42 is a duplicate
                        // but 43 is accepted and replaces 42.
                        id = 1;
                    }
                    else {
                        final SharedPreferences preferences2 = provider.getPreferences();
                        PrefsUtils.put("last_msg_id", pubId, preferences2);
                        id = 0;
                    }
                    if (id != 0) {
                        final Bundle bundle = new Bundle();
                        bundle.putString("push_id", String.valueOf(pubId));
                        AppContext.get();
                        PushEventTracker.trackPushEvent(bundle, "duplicate");
                        return;
                    }
                    final long currentTimeMillis = System.currentTimeMillis();
                    final long startTime = PushTimeUtils.parseTime(pushMsgData.getStartTime());
                    final long endTime = PushTimeUtils.parseTime(pushMsgData.getEndTime());
                    // The message is rejected when the current time is already past its end, or
                    // when its end is before its start; a start still in the future does not
                    // reject it.
                    if (currentTimeMillis > endTime || endTime < startTime) {
                        final Bundle bundle2 = new Bundle();
                        bundle2.putString("push_id", String.valueOf(pubId));
                        AppContext.get();
                        PushEventTracker.trackPushEvent(bundle2, "invalid_time");
                        return;
                    }
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                }
                // The id is read again here as an int for the notification call.
                final int pubId2 = pushMsgData.getPubId();
                final int msgType = pushMsgData.getMsgType();
                final PushMsgContent content = pushMsgData.getContent();
                // Without content nothing is downloaded or shown.
                if (content != null) {
                    List<PushMsgContentSmartCrossList> list = null;
                    try {
                        list = content.getSmartCrossList();
                    }
                    catch (Exception ex3) {}
                    if (list != null) {
                        // Drop invalid entries and apps that are already installed
                        final Iterator<PushMsgContentSmartCrossList> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            final PushMsgContentSmartCrossList entry = iterator.next();
                            // Entries that fail verification are deleted and removed; otherwise an
                            // entry is dropped when its package is found on the device.
                            if (!entry.verification()) {
                                entry.delete();
                                iterator.remove();
                                continue;
                            }
                            if (isInstalled(entry.getPkgname())) {
                                entry.delete();
                                iterator.remove();
                            }
                        }
                        list.isEmpty();
                    }
                    // Images are kept through SoftReferences, so the system can reclaim them under
                    // memory pressure before the notification uses them.
                    final StepViews step = new StepViews();
                    final Context context = AppContext.get();
                    final PushMsgNotification pushMsgNotification = content.getPushMsgNotification();
                    final String pubIcon = pushMsgNotification.getPub_icon();
                    final String pubImg1 = pushMsgNotification.getPub_img_1();
                    final String img2 = pushMsgNotification.getImg2();
                    final String img3 = pushMsgNotification.getImg3();
                    final String img4 = pushMsgNotification.getImg4();
                    final String img5 = pushMsgNotification.getImg5();
                    final String img6 = pushMsgNotification.getImg6();
                    final String img7 = pushMsgNotification.getImg7();
                    // Download each image, scaling it down to the screen width when wider
                    try {
                        // Screen width in pixels is the maximum image width; narrower images are
                        // kept unchanged.
                        final int width = context.getResources().getDisplayMetrics().widthPixels;
                        if (!TextUtils.isEmpty(pubIcon)) {
                            Bitmap bitmap = (Bitmap) Glide.b(context).c(context).i().F(pubIcon).G(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                            if (bitmap != null) {
                                if (bitmap.getWidth() > width) {
                                    // The aspect ratio is kept with integer arithmetic; for
                                    // example, a 2160x1000 image on a 1080-pixel screen becomes
                                    // 1080 by 1000*1080/2160 = 500.
                                    bitmap = Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight() * width / bitmap.getWidth(), true);
                                }
                                step.icon = new SoftReference<Bitmap>(bitmap);
                            }
                        }
                        if (!TextUtils.isEmpty(pubImg1)) {
                            final Bitmap bitmap4 = (Bitmap) Glide.b(context).c(context).i().F(pubImg1).G(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                            if (bitmap4 != null) {
                                final Bitmap bitmap5 = bitmap4.getWidth() > width
                                        ? Bitmap.createScaledBitmap(bitmap4, width, bitmap4.getHeight() * width / bitmap4.getWidth(), true)
                                        : bitmap4;
                                step.image1 = new SoftReference<Bitmap>(bitmap5);
                            }
                        }
                        if (!TextUtils.isEmpty(img2)) {
                            final Bitmap bitmap6 = (Bitmap) Glide.b(context).c(context).i().F(img2).G(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                            if (bitmap6 != null) {
                                final Bitmap bitmap7 = bitmap6.getWidth() > width
                                        ? Bitmap.createScaledBitmap(bitmap6, width, bitmap6.getHeight() * width / bitmap6.getWidth(), true)
                                        : bitmap6;
                                step.image2 = new SoftReference<Bitmap>(bitmap7);
                            }
                        }
                        if (!TextUtils.isEmpty(img3)) {
                            final Bitmap bitmap8 = (Bitmap) Glide.b(context).c(context).i().F(img3).G(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                            if (bitmap8 != null) {
                                final Bitmap bitmap9 = bitmap8.getWidth() > width
                                        ? Bitmap.createScaledBitmap(bitmap8, width, bitmap8.getHeight() * width / bitmap8.getWidth(), true)
                                        : bitmap8;
                                step.image3 = new SoftReference<Bitmap>(bitmap9);
                            }
                        }
                        if (!TextUtils.isEmpty(img4)) {
                            final Bitmap bitmap10 = (Bitmap) Glide.b(context).c(context).i().F(img4).G(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                            if (bitmap10 != null) {
                                final Bitmap bitmap11 = bitmap10.getWidth() > width
                                        ? Bitmap.createScaledBitmap(bitmap10, width, bitmap10.getHeight() * width / bitmap10.getWidth(), true)
                                        : bitmap10;
                                step.image4 = new SoftReference<Bitmap>(bitmap11);
                            }
                        }
                        if (!TextUtils.isEmpty(img5)) {
                            final Bitmap bitmap12 = (Bitmap) Glide.b(context).c(context).i().F(img5).G(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                            if (bitmap12 != null) {
                                final Bitmap bitmap13 = bitmap12.getWidth() > width
                                        ? Bitmap.createScaledBitmap(bitmap12, width, bitmap12.getHeight() * width / bitmap12.getWidth(), true)
                                        : bitmap12;
                                step.image5 = new SoftReference<Bitmap>(bitmap13);
                            }
                        }
                        if (!TextUtils.isEmpty(img6)) {
                            final Bitmap bitmap14 = (Bitmap) Glide.b(context).c(context).i().F(img6).G(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                            if (bitmap14 != null) {
                                final Bitmap bitmap15 = bitmap14.getWidth() > width
                                        ? Bitmap.createScaledBitmap(bitmap14, width, bitmap14.getHeight() * width / bitmap14.getWidth(), true)
                                        : bitmap14;
                                step.image6 = new SoftReference<Bitmap>(bitmap15);
                            }
                        }
                        if (!TextUtils.isEmpty(img7)) {
                            final Bitmap bitmap16 = (Bitmap) Glide.b(context).c(context).i().F(img7).G(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                            if (bitmap16 != null) {
                                final Bitmap bitmap17 = bitmap16.getWidth() > width
                                        ? Bitmap.createScaledBitmap(bitmap16, width, bitmap16.getHeight() * width / bitmap16.getWidth(), true)
                                        : bitmap16;
                                step.image7 = new SoftReference<Bitmap>(bitmap17);
                            }
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        final Bundle bundle3 = new Bundle();
                        bundle3.putString("reason", "downloadImgRes exception, " + ex.getMessage());
                        AppContext.get();
                        PushEventTracker.trackPushEvent(bundle3, "not_expected");
                    }
                    try {
                        // A failure while notifying is tracked as not_expected together with the
                        // exception message, and nothing is rethrown.
                        PushMsgSender.notifyUserImmediately(AppContext.get(), pubId2, msgType, content, step);
                    }
                    catch (Exception ex5) {
                        final Bundle bundle4 = new Bundle();
                        bundle4.putString("reason", "notifyUserImmediately exception: " + ex5.getMessage());
                        AppContext.get();
                        PushEventTracker.trackPushEvent(bundle4, "not_expected");
                    }
                    return;
                }
                return;
            }
            case 21:
                ((LoaderListener) this.target).onLoaderReleased();
                return;
            // Cancels the install job at most once; clearing the field makes later runs do
            // nothing, and any throwable is logged.
            case 22:
                try {
                    final InstallHolder installHolder = (InstallHolder) this.target;
                    final StartInstallCoroutine job = installHolder.job;
                    if (job != null) {
                        job.cancel();
                        installHolder.job = null;
                    }
                }
                catch (Throwable t2) {
                    Logger.logError(t2);
                }
                return;
            case 23:
                try {
                    // Same stop-once pattern as the previous case, for the install runner.
                    final InstallTaskHolder installTaskHolder = (InstallTaskHolder) this.target;
                    final InstallRunner installRunner = (InstallRunner) installTaskHolder.runner;
                    if (installRunner != null) {
                        installRunner.stop();
                        installTaskHolder.runner = null;
                    }
                }
                catch (Throwable t) {
                    Logger.logError(t);
                }
                return;
            case 24: {
                // The controller is called and then dropped, so repeated runs skip it.
                final VastHolder vastHolder = (VastHolder) this.target;
                final io.bidmachine.iab.vast.activity.e_2 controller = vastHolder.controller;
                if (controller != null) {
                    controller.u();
                    vastHolder.controller = null;
                }
                return;
            }
            // When the lookup for these request parameters returns a response, it is handed to the
            // request as success; otherwise the request fails with REQUEST_ERROR and is then
            // cancelled.
            case 25: {
                final q_2 requestManager = q_2.a();
                final AdRequest adRequest = (AdRequest) this.target;
                final io.bidmachine.k response = requestManager.d(adRequest.adRequestParameters);
                if (response != null) {
                    adRequest.processApiRequestSuccess(response);
                    return;
                }
                adRequest.processApiRequestFail(ApiError.REQUEST_ERROR, false);
                adRequest.cancel();
                return;
            }
            // The presenter is destroyed inside the try block, but the field is cleared outside
            // it, so it is nulled even when onDestroy throws.
            case 26:
                try {
                    final AdPresenter presenter = ((io.bidmachine.k) this.target).u;
                    if (presenter != null) {
                        presenter.onDestroy();
                    }
                }
                catch (Throwable t3) {
                    Logger.logError(t3);
                }
                ((io.bidmachine.k) this.target).u = null;
                return;
            case 27: {
                // The weak reference lets the initializer be collected before this runs; in that
                // case the task does nothing.
                final u0_2 initializer = (u0_2) ((WeakReference) this.target).get();
                if (initializer != null) {
                    // Records the start of init loading before the follow-up work is dispatched.
                    initializer.c.eventStart(TrackEventType.InitLoading, null);
                    Dispatcher.dispatch(new t0_2(initializer));
                }
                return;
            }
            // Rebuilds the panel's menu while item updates are suspended, so the intermediate
            // clear and refill are applied together.
            case 28: {
                final MenuPanel menuPanel = (MenuPanel) this.target;
                final WindowCallback callback = menuPanel.callback;
                final Menu menu = menuPanel.getMenu();
                OptionsMenu optionsMenu;
                if (menu instanceof OptionsMenu) {
                    optionsMenu = (OptionsMenu) menu;
                }
                else {
                    optionsMenu = null;
                }
                if (optionsMenu != null) {
                    optionsMenu.suspendItemUpdates();
                }
                try {
                    menu.clear();
                    // The callback must both create and prepare the menu; if either returns false,
                    // the menu is cleared again so no partly built menu stays.
                    if (callback.onCreatePanelMenu(0, menu) && callback.onPreparePanel(0, null, menu)) {
                        return;
                    }
                    menu.clear();
                }
                finally {
                    // Runs on the early return and on exceptions too, so item updates are never
                    // left suspended.
                    if (optionsMenu != null) {
                        optionsMenu.resumeItemUpdates();
                    }
                }
                return;
            }
            // Clicks the end icon view, then jumps its drawables to their final state so press
            // animations don't linger.
            default: {
                final View endIcon = ((TextInputLayout) this.target).c.g;
                endIcon.performClick();
                endIcon.jumpDrawablesToCurrentState();
            }
        }
    }

    /**
     * The id argument is ignored; this constructor always selects action 5.
     */
    public ActionRunnable(ThemeCallbacks callbacks, int id) {
        this.action = 5;
        this.target = callbacks;
    }

    /**
     * Wraps the initializer in a WeakReference so that a queued task does not keep it alive; case
     * 27 unwraps it.
     */
    public ActionRunnable(u0_2 initializer) {
        this.action = 27;
        this.target = new WeakReference<>(initializer);
    }

    /**
     * Reports true when the package manager finds the package; only NameNotFoundException maps to
     * false, and other exceptions propagate.
     */
    private boolean isInstalled(String s) {
        final PackageManager packageManager = AppContext.get().getPackageManager();
        try {
            packageManager.getPackageInfo(s, 1);
            return true;
        }
        catch (PackageManager.NameNotFoundException ex) {
            return false;
        }
    }

    /**
     * Binds the connection to a named remote service in its target package while holding the
     * connection's lock; nothing happens if the context is null.
     */
    private void bindIgniteService() {
        synchronized (((IgniteConnection) this.target).lock) {
            final Intent intent = new Intent();
            intent.setClassName(((IgniteConnection) this.target).packageName, "com.digitalturbine.ignite.cl.IgniteRemoteService");
            final IgniteConnection connection = (IgniteConnection) this.target;
            final Context context = connection.context;
            if (context != null) {
                try {
                    context.bindService(intent, connection, 1);
                }
                catch (Throwable t) {
                    final Object[] args = {t};
                    final k logger = IgniteLogs.current.logger;
                    if (logger != null) {
                        logger.e("Failed to bind IgniteRemoteService", args);
                    }
                    // Bind failures are logged when a logger is set; a "Too many bind requests"
                    // failure stops there, and any other failure is reported as a general error
                    // with a service-unavailable reason.
                    if (t.getMessage() != null && t.getMessage().contains("Too many bind requests")) {
                        return;
                    }
                    com.digitalturbine.ignite.authenticator.events.a_2.b(com.digitalturbine.ignite.authenticator.events.c_2.ONE_DT_GENERAL_ERROR,
                            Offset.withReason(t, com.digitalturbine.ignite.authenticator.events.b_2.IGNITE_SERVICE_UNAVAILABLE));
                }
            }
        }
    }
}

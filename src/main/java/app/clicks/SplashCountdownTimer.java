/*
 * Splash timer that waits for a native ad: each tick checks whether the ad has loaded and, if so,
 * hands over to StartActivity.onAdReady and stops. When time runs out, a loaded ad still goes to
 * onAdReady; otherwise startMain opens the app.
 */
package app.clicks;

import android.os.CountDownTimer;

import app.ads2.AdManager;
import app.ads2.AdManagerAccess;
import com.live.wallpaper.theme.background.launcher.free.activity.StartActivity;

public final class SplashCountdownTimer extends CountDownTimer {

    public final StartActivity activity;

    public SplashCountdownTimer(long millisInFuture, StartActivity startActivity) {
        // Ticks once per 1000 ms until millisInFuture has elapsed.
        super(millisInFuture, 1000L);
        this.activity = startActivity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        StartActivity startActivity = this.activity;
        AdManager.Companion.getClass();
        if (AdManagerAccess.getInstance(startActivity).nativeController.isAdLoaded()) {
            StartActivity.onAdReady(startActivity);
        } else {
            boolean fromSplash = StartActivity.isFromSpalsh;
            startActivity.startMain();
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        StartActivity startActivity = this.activity;
        AdManager.Companion.getClass();
        if (AdManagerAccess.getInstance(startActivity).nativeController.isAdLoaded()) {
            StartActivity.onAdReady(startActivity);
            // Cancelling here keeps onFinish from running, so onAdReady is not called a second
            // time.
            cancel();
        }
    }
}

/*
 * Ad listener for one icon unlock attempt, holding the holder, package name, success action and
 * item. Two of its callbacks re-enable the unlock button, and one of these also shows the
 * ad_show_failed toast. The third starts ResetWatermarkStatusJob on the activity's lifecycle
 * scope, logs packageName plus "_Unlock" with the holder's base key and type "icon", then runs
 * onSuccess.
 */
package app.iconpack.ui;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.live.wallpaper.theme.background.launcher.free.R;

import ads.revenue.EventReporter;
import android.view.View;
import app.binding.ItemIconPackBinding;
import app.coroutine.CoroutineLauncher;
import app.iconpack.model.IconItem;

public final class UnlockRewardListener extends com.moloco.sdk.internal.publisher.F_2 {
    public final IconItem adCallback;
    public final String packageName;
    public final UnlockPreviewAction onSuccess;
    public final IconPackViewHolder2 owner;

    public UnlockRewardListener(IconPackViewHolder2 iconPackViewHolder2, String str, UnlockPreviewAction unlockPreviewAction, IconItem iconItem) {
        this.owner = iconPackViewHolder2;
        this.packageName = str;
        this.onSuccess = unlockPreviewAction;
        this.adCallback = iconItem;
    }

    @Override // com.moloco.sdk.internal.publisher.F_2
    public final void Q() {
        ItemIconPackBinding adBannerBinding = this.owner.getBinding();
        if (adBannerBinding != null) {
            View textView = adBannerBinding.getUnlockButton();
            if (textView != null) {
                textView.setEnabled(true);
            }
        }
    }

    @Override // com.moloco.sdk.internal.publisher.F_2
    public final void R(String str) {
        IconPackViewHolder2 iconPackViewHolder2 = this.owner;
        Toast.makeText(iconPackViewHolder2.getActivity(), R.string.ad_show_failed, 0).show();
        ItemIconPackBinding adBannerBinding = iconPackViewHolder2.getBinding();
        if (adBannerBinding != null) {
            View textView = adBannerBinding.getUnlockButton();
            if (textView != null) {
                textView.setEnabled(true);
            }
        }
    }

    @Override // com.moloco.sdk.internal.publisher.F_2
    public final void U(int i, String str) {
        IconPackViewHolder2 iconPackViewHolder2 = this.owner;
        CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(iconPackViewHolder2.getActivity()), null, null, new ResetWatermarkStatusJob(iconPackViewHolder2, this.adCallback), 3);
        String key = this.packageName.concat("_Unlock");
        Bundle bundle = new Bundle();
        bundle.putString("key", iconPackViewHolder2.getBaseKey());
        bundle.putString("type", "icon");
        EventReporter.logEvent(bundle, key);
        // Runs last, after the job is launched and the event is logged.
        this.onSuccess.invoke();
    }
}

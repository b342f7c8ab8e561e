/*
 * Click handler for the install button of ThemeInstallWallpaperFragment.
 */
package app.ui2;

import android.view.View;

import ads.revenue.EventReporter;

public final class InstallClickListener2 implements View.OnClickListener {
    public final ThemeInstallWallpaperFragment fragment;

    public final boolean unlocked;

    public InstallClickListener2(ThemeInstallWallpaperFragment fragment, boolean unlocked) {

        this.fragment = fragment;
        this.unlocked = unlocked;
    }

    @Override
    public final void onClick(View view) {
        ThemeInstallWallpaperFragment fragment = this.fragment;
        boolean unlocked = this.unlocked;
        // Installs at once when the user is subscribed, has purchased, or the listener was built
        // unlocked; otherwise it asks for an unlock and logs the click event instead of
        // installing.
        if (fragment.isSubscribed() || fragment.isPurchased() || unlocked) {
            fragment.install();
        } else {
            fragment.requestUnlock(true);
            EventReporter.logEventName("A_T_Install_Wa_Item_onClick");
        }
    }
}

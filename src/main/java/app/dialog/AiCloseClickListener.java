/*
 * Handles the AI dialog's close buttons. For kinds 0 and 1, a tap clears the host activity's
 * generated user data, saves it, finishes the activity and logs A_AI_Close before the dialog is
 * dismissed. Any other kind only dismisses.
 */
package app.dialog;

import android.view.View;

import app.ads.MultiRoleHandler;
import ads.revenue.EventReporter;

import com.live.wallpaper.theme.background.launcher.free.activity.AIActivity;

public final class AiCloseClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick. Kinds 0 and 1 take the same close-and-finish steps; any other
     * value only dismisses.
     */
    public final int kind;
    public final AiDialog dialog;

    public AiCloseClickListener(AiDialog aiDialog, int i2) {
        this.kind = i2;
        this.dialog = aiDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MultiRoleHandler multiRoleHandler2 = this.dialog.handler;
                if (multiRoleHandler2 != null) {
                    // The handler's target is cast to AIActivity, so a handler wired to any other
                    // target throws ClassCastException here.
                    AIActivity aiActivity = (AIActivity) multiRoleHandler2.target;
                    // Clearing runs before the synchronous save, so the saved user info holds the
                    // cleared state when the activity finishes.
                    aiActivity.userInfo.generateClear();
                    aiActivity.saveUserInfoSync(false);
                    aiActivity.finish();
                    EventReporter.logEventName("A_AI_Close");
                }
                AiDialog aiDialog = this.dialog;
                aiDialog.dismissAllowingStateLoss();
                return;
            case 1:
                MultiRoleHandler multiRoleHandler3 = this.dialog.handler;
                if (multiRoleHandler3 != null) {
                    AIActivity aiActivity2 = (AIActivity) multiRoleHandler3.target;
                    aiActivity2.userInfo.generateClear();
                    aiActivity2.saveUserInfoSync(false);
                    aiActivity2.finish();
                    EventReporter.logEventName("A_AI_Close");
                }
                AiDialog aiDialog2 = this.dialog;
                aiDialog2.dismissAllowingStateLoss();
                return;
            default:
                AiDialog aiDialog3 = this.dialog;
                aiDialog3.dismissAllowingStateLoss();
                return;
        }
    }
}

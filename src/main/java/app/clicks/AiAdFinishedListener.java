/*
 * Counts finished ads for the AI screen: when the ad callback fires, the activity's eachAIRecordAD
 * counter goes up by one and the user info is saved straight away.
 */
package app.clicks;

import app.ads4.AdFinishListener;
import com.live.wallpaper.theme.background.launcher.free.activity.AIActivity;
import com.live.wallpaper.theme.background.launcher.free.model.AIUserInfoData;

public final class AiAdFinishedListener implements AdFinishListener {

    public final AIActivity activity;

    public AiAdFinishedListener(AIActivity aiActivity) {
        this.activity = aiActivity;
    }

    @Override // app.ads4.AdFinishListener
    public void onAdFinished() {
        AIActivity aiActivity = this.activity;
        AIUserInfoData userInfo = aiActivity.userInfo;
        // For example, a count of 2 becomes 3 before saveUserInfo(true) writes it.
        userInfo.setEachAIRecordAD(userInfo.getEachAIRecordAD() + 1);
        aiActivity.saveUserInfo(true);
    }
}

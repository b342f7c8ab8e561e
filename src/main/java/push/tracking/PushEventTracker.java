/*
 * Reports push-notification events through EventReporter, copying push_id and push_style from the
 * message Bundle and mapping known event names to fixed report names. The singleton INSTANCE holds
 * a token. While the token is null, trackPushEvent returns before building anything, so it must be
 * set first for any event to be reported.
 */
package push.tracking;

import android.os.Bundle;

import com.live.wallpaper.theme.background.launcher.free.ThemeApplication;

import ads.revenue.EventReporter;

public final class PushEventTracker {
    public static final PushEventTracker INSTANCE;

    static {
        PushEventTracker pushEventTracker = new PushEventTracker();
        pushEventTracker.token = null;
        INSTANCE = pushEventTracker;
    }

    public String token;

    /**
     * 记录推送事件
     */
    public static void trackPushEvent(Bundle message, String event) {

        boolean trackingEnabled = PushEventTracker.INSTANCE.token != null;
        if (!trackingEnabled) {
            return;
        }

        ThemeApplication application = ThemeApplication.instance;

        // 开始构建事件的相关参数
        Bundle bundle = new Bundle();

        String id = null;
        if (message != null) {
            Object pushId = message.get("push_id");
            if (pushId != null) {
                id = pushId.toString();
            }
        }
        if (id != null) {
            bundle.putString("push_id", id);
        }
        Number style = null;
        if (message != null) {
            // getInt returns a primitive that is boxed here, so style is non-null whenever message
            // is. A missing key gives 0, and push_style 0 is still added.
            style = message.getInt("push_style");
        }
        if (style != null) {
            bundle.putInt("push_style", style.intValue());
        }

        // A null event throws NullPointerException here.
        switch (event) {
            case "receive":
                EventReporter.logEvent(bundle, "A_Push_onCreate");
                break;

            case "source":
                EventReporter.logEvent(bundle, "A_Push_onClick");
                break;

            case "notify":
                EventReporter.logEvent(bundle, "A_Push_show");
                break;
            case "push_reg_fcm_id":
                EventReporter.logEvent(bundle, "A_Push_reg_fcm_id");
                break;
            case "push_reg_fcm_id_success":
                EventReporter.logEvent(bundle, "A_Push_reg_fcm_id_success");
                break;
            case "push_reg_fcm_id_fail":
                EventReporter.logEvent(bundle, "A_Push_reg_fcm_id_fail");
                break;

            default:
                // Unlisted events send the original message, not the built bundle, under "push" +
                // event + "tech"; for example, "open" gives "pushopentech".
                EventReporter.logEvent(message, "push" + event + "tech");
                break;
        }
    }
}

package gift

import android.os.CountDownTimer
import android.widget.TextView
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.view.GiftCountDownView

/** The gift banner's countdown: shows the seconds left each second and dismisses the banner at zero. */
class GiftCountDownTimer(private val view: GiftCountDownView, millis: Long) : CountDownTimer(millis, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        view.findViewById<TextView>(R.id.tv_count_down)?.text =
            String.format(view.resources.getString(R.string.gift_count_down_time), ((millisUntilFinished + 999) / 1000).toString())
    }

    override fun onFinish() {
        view.listener?.onDismiss(false)
    }
}

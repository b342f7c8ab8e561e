package ads.revenue

/**
 * The kinds of ad content whose show or reward is counted; EventReporter.reportContentEvent relies
 * on this order (1 interstitial shown, 2 rewarded shown, 3 reward earned).
 */
enum class ContentType(private val token: String) {
    NATIVE_SHOW("AdNative_Show"),
    INTER_SHOW("AdInter_Show"),
    REWARD_SHOW("AdReward_Show"),
    REWARD_GET("AdReward_Get");

    fun token(): String = token
}

/*
 * Turns a fixed integer index into a lazily built value, so one class can feed several `lazy`
 * delegates; `NetworkUtils` wraps index 0 to get its HTTP client. Index 0 builds an OkHttp client
 * with a disk cache and the header interceptor, and index 4 builds a two-level tree of feedback
 * modes from string resources. Index 5 flattens the modes held by `FeedbackModeProvider` into an
 * ordered map, and the highest indexes return serializers. The file-level suppression lets this
 * code call the internal `EnumSerializer` constructor from kotlinx.serialization. The index is
 * fixed at construction, so each instance always yields the same kind of value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network

import androidx.core.content.ContextCompat
import app.ads4.FeedbackModeProvider
import app.iconpack.ui.IconPageFactory2
import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay
import java.io.File
import java.util.ArrayList
import kotlinx.serialization.internal.EnumSerializer
import okhttp3.Cache
import serializers.BooleanSerializer
import serializers.DateTimeSerializer
import serializers.LongSerializer
import serializers.NullSerializer
import serializers.StringSerializer

// Initializers for lazily created values, selected by index.
class IndexedProvider(private val index: Int) : () -> Any? {
    /**
     * The index chooses the branch. The list, factory, client, feedback and map branches build a
     * new object on every call, so keeping one copy is up to the caller, for example by wrapping
     * the provider in `lazy`. Any index not matched, negative ones included, falls through to
     * `NullSerializer`.
     */
    override fun invoke(): Any? {
        when (index) {
            0 -> {
                // Prefers the context held by `ContextHolder` and falls back to the application
                // instance. The `!!` throws `NullPointerException` if neither is set, so this
                // branch must not run before the application object exists.
                val appContext = appcontext.ContextHolder.contextRef?.get() ?: com.live.wallpaper.theme.background.launcher.free.ThemeApplication.instance!!
                // `getExternalCacheDirs` can return an empty array or a null first entry when
                // external storage is unavailable. Either case falls back to the internal
                // `cacheDir`.
                val cacheBaseDir = ContextCompat.getExternalCacheDirs(appContext)?.takeIf { it.isNotEmpty() }?.let { dirs ->
                    dirs[0]?.apply {
                        // Creates the external directory if it is missing. The result of `mkdirs`
                        // is ignored, so the directory is still used even if creating it fails.
                        if (!exists() || !isDirectory) mkdirs()
                    }
                } ?: appContext.cacheDir
                // Responses are cached in a dedicated subfolder, which keeps them apart from other
                // files in the cache directory.
                val cacheDataRequestDir = File(cacheBaseDir, "request-cache")
                if (!cacheDataRequestDir.exists() || !cacheDataRequestDir.isDirectory) {
                    // Creates the subfolder if it is missing or if the path is not a directory. A
                    // failed create is not checked here either.
                    cacheDataRequestDir.mkdirs()
                }
                // When the test resource code is 1 or the net-test-dev flag is set, the client
                // gets no cache, so every request reaches the server.
                val cache = if (com.live.wallpaper.theme.background.launcher.free.ThemeApplication.testResourceCode == 1 ||
                    com.live.wallpaper.theme.background.launcher.free.ThemeApplication.isNetTestDev) {
                    null
                } else {
                    // 52428800 bytes is 50 × 1024 × 1024, a 50 MiB limit.
                    Cache(cacheDataRequestDir, 52428800)
                }
                // Every request made through this client passes through
                // `RequestHeaderInterceptor`. Only the connect timeout is set to 15 seconds; the
                // read and write timeouts keep the builder defaults.
                return okhttp3.OkHttpClient.Builder()
                    .addInterceptor(RequestHeaderInterceptor(appcontext.ContextHolder.contextRef?.get() ?: com.live.wallpaper.theme.background.launcher.free.ThemeApplication.instance!!))
                    .connectTimeout(15, java.util.concurrent.TimeUnit.SECONDS)
                    .cache(cache)
                    .followRedirects(true)
                    .build()
            }
            // A new, empty mutable list.
            1 -> return ArrayList<Any>()
            // Also returns a new, empty list, separate from the one for index 1.
            2 -> return ArrayList<Any>()
            // A new `IconPageFactory2` on each call.
            3 -> return IconPageFactory2()
            // Builds four top-level modes. Three of them hold child lists, and each child's fourth
            // argument repeats its parent's key. The last argument counts the children 0 to 14
            // across all groups. The argument before it matches the parent's place among the top
            // entries: give_feedback 0, report_issue 1, get_help 2.
            4 -> {
                val appContext = appcontext.ContextHolder.contextRef?.get() ?: com.live.wallpaper.theme.background.launcher.free.ThemeApplication.instance!!
                // The strings are read when this branch runs, so the tree keeps the locale that is
                // active at that moment.
                val r1 = appContext.getString(com.live.wallpaper.theme.background.launcher.free.R.string.subscription_feedback_title)
                val r2 = appContext.getString(com.live.wallpaper.theme.background.launcher.free.R.string.subscription_feedback_message)
                // Among all the entries, only the "content_you_like" child passes `true` in its
                // boolean argument. The top-level "other_issues" entry has no children and no
                // parent key.
                return listOf(
                    com.live.wallpaper.theme.background.launcher.free.model.FeedbackMode(
                        "give_feedback", r1, r2, null,
                        listOf(
                            com.live.wallpaper.theme.background.launcher.free.model.FeedbackMode("bugs", appContext.getString(com.live.wallpaper.theme.background.launcher.free.R.string.feedback_reports), null, "give_feedback", null, false, 0, 0, 0),
                            com.live.wallpaper.theme.background.launcher.free.model.FeedbackMode("suggestions", appContext.getString(com.live.wallpaper.theme.background.launcher.free.R.string.feedback_suggestions), null, "give_feedback", null, false, 0, 0, 1),
                            com.live.wallpaper.theme.background.launcher.free.model.FeedbackMode("content_you_like", appContext.getString(com.live.wallpaper.theme.background.launcher.free.R.string.subscription_feedback_whatlike), null, "give_feedback", null, true, 0, 0, 2)
                        ), false, 0, 0, 0
                    ),
                    com.live.wallpaper.theme.background.launcher.free.model.FeedbackMode(
                        "report_issue",
                        appContext.getString(com.live.wallpaper.theme.background.launcher.free.R.string.subscription_feedback_violation_report_title),
                        appContext.getString(com.live.wallpaper.theme.background.launcher.free.R.string.subscription_feedback_violation_report_message),
                        null,
                        listOf(
                            com.live.wallpaper.theme.background.launcher.free.model.FeedbackMode("its_spam", appContext.getString(com.live.wallpaper.theme.background.launcher.free.R.string.feedback_it_spam), null, "report_issue", null, false, 0, 1, 3),
                            com.live.wallpaper.theme.background.launcher.free.model.FeedbackMode("nudity_sexual", appContext.getString(com.live.wallpaper.theme.background.launcher.free.R.string.feedback_nudity_sexual), null, "report_issue", null, false, 0, 1, 4),
                            com.live.wallpaper.theme.background.launcher.free.model.FeedbackMode("dont_like", appContext.getString(com.live.wallpaper.theme.background.launcher.free.R.string.feedback_dont_like), null, "report_issue", null, false, 0, 1, 5),
                            com.live.wallpaper.theme.background.launcher.free.model.FeedbackMode("hate_speech", appContext.getString(com.live.wallpaper.theme.background.launcher.free.R.string.feedback_hate_speech), null, "report_issue", null, false, 0, 1, 6),
                            com.live.wallpaper.theme.background.launcher.free.model.FeedbackMode("bullying_harassment", appContext.getString(com.live.wallpaper.theme.background.launcher.free.R.string.feedback_bullying_harassment), null, "report_issue", null, false, 0, 1, 7),
                            com.live.wallpaper.theme.background.launcher.free.model.FeedbackMode("violence_dangerous", appContext.getString(com.live.wallpaper.theme.background.launcher.free.R.string.feedback_violence_dangerous), null, "report_issue", null, false, 0, 1, 8),
                            com.live.wallpaper.theme.background.launcher.free.model.FeedbackMode("scam_or_fraud", appContext.getString(com.live.wallpaper.theme.background.launcher.free.R.string.feedback_scam_or_fraud), null, "report_issue", null, false, 0, 1, 9),
                            com.live.wallpaper.theme.background.launcher.free.model.FeedbackMode("intellectual_property_violation", appContext.getString(com.live.wallpaper.theme.background.launcher.free.R.string.feedback_intellectual_property_violation), null, "report_issue", null, false, 0, 1, 10),
                            com.live.wallpaper.theme.background.launcher.free.model.FeedbackMode("something_else", appContext.getString(com.live.wallpaper.theme.background.launcher.free.R.string.feedback_something_else), null, "report_issue", null, false, 0, 1, 11)
                        ), false, 0, 0, 1
                    ),
                    com.live.wallpaper.theme.background.launcher.free.model.FeedbackMode(
                        "get_help",
                        appContext.getString(com.live.wallpaper.theme.background.launcher.free.R.string.subscription_feedback_need_help_title),
                        appContext.getString(com.live.wallpaper.theme.background.launcher.free.R.string.faq_subscription),
                        null,
                        listOf(
                            com.live.wallpaper.theme.background.launcher.free.model.FeedbackMode("manage_subscription", appContext.getString(com.live.wallpaper.theme.background.launcher.free.R.string.setting_manage_subscrition), null, "get_help", null, false, 0, 2, 12),
                            com.live.wallpaper.theme.background.launcher.free.model.FeedbackMode("request_refund", appContext.getString(com.live.wallpaper.theme.background.launcher.free.R.string.setting_request_refund), null, "get_help", null, false, 0, 2, 13),
                            com.live.wallpaper.theme.background.launcher.free.model.FeedbackMode("app_features", appContext.getString(com.live.wallpaper.theme.background.launcher.free.R.string.feedback_app_features), null, "get_help", null, false, 0, 2, 14)
                        ), false, 0, 0, 2
                    ),
                    com.live.wallpaper.theme.background.launcher.free.model.FeedbackMode("other_issues", appContext.getString(com.live.wallpaper.theme.background.launcher.free.R.string.other_issue), null, null, null, false, 0, 0, 3)
                )
            }
            // Keys and values come from `FeedbackModeProvider.putMode`. A `LinkedHashMap` keeps
            // them in the order they are inserted.
            5 -> {
                val destination = java.util.LinkedHashMap<String, com.live.wallpaper.theme.background.launcher.free.model.FeedbackMode>()
                // Reading `feedbackModes.value` here obtains the mode list from
                // `FeedbackModeProvider` before the map is filled.
                for (item in FeedbackModeProvider.feedbackModes.value) {
                    FeedbackModeProvider.putMode(destination, item)
                }
                return destination
            }
            // Builds a new enum serializer each time, using the enum's fully qualified name as its
            // serial name and all of its constants in declaration order.
            6 -> return EnumSerializer("io.ktor.util.date.WeekDay", WeekDay.values())
            // Same as the previous branch, for `Month`.
            7 -> return EnumSerializer("io.ktor.util.date.Month", Month.values())
            // Indexes 8 to 11 return existing values instead of building new ones.
            8 -> return DateTimeSerializer
            9 -> return LongSerializer
            10 -> return StringSerializer
            11 -> return BooleanSerializer
            else -> return NullSerializer
        }
    }
}

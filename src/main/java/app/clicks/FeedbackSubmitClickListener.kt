/*
 * Handles the three buttons of the feedback form: close, clear the description, and submit. The
 * submit path first validates the email and description. It stops silently if the support SDK has
 * no request provider or if a send is already under way. Otherwise it shows the progress overlay
 * and builds a support request from the activity's feedback mode, rating, form fields and device
 * data. The description is a serialized JSON object, the tags and custom fields come from the mode
 * and fixed values, and the pending attachment URIs are attached before the request goes to
 * CreateRequestCallback.
 */
package app.clicks

import android.os.Build
import android.util.Patterns
import android.view.View
import android.widget.Toast
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.FeedbackSubmitActivity
import java.util.Locale
import org.json.JSONObject
import zendesk.support.CreateRequest
import zendesk.support.CustomField
import zendesk.support.Support

/**
 * Action 0 closes the form, 1 clears the description, and any other value submits.
 */
class FeedbackSubmitClickListener(
    private val activity: FeedbackSubmitActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.binding.contentInput.text.clear()
            }
            else -> {
                val email = activity.binding.emailHint.text.toString()
                // The email is checked first against the platform email pattern; an empty field
                // fails the match, shows the invalid-value toast and stops.
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.invalid_value),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                val desc = activity.binding.contentInput.text.toString()
                // Surrounding whitespace is not counted: 19 letters padded with spaces are
                // rejected, while 20 letters pass.
                if (desc.trim().length < 20) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.error_message),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // This return comes before the overlay is shown, so a missing provider leaves the
                // form unchanged and gives no message.
                val provider = Support.INSTANCE.provider()?.requestProvider() ?: return
                val building = activity.binding.progressOverlay
                // A request is already being sent while the progress view is shown
                if (building.visibility == View.VISIBLE) return

                // The overlay is shown before the request is built, so repeated taps hit the guard
                // above while the request is in flight.
                activity.binding.progressOverlay.visibility = View.VISIBLE

                val request = CreateRequest()
                val mode = activity.getFeedbackMode()
                // A mode with a parent code is filed under the parent; otherwise its own code
                // becomes the subject.
                request.subject = mode.parentCode ?: mode.code
                val userName = activity.binding.nameInput.text.toString()
                val rating = activity.rate
                val questionDesc = activity.binding.contentInput.text.toString()
                var appVersion: String? = "Unknown"
                try {
                    val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
                    // versionName can itself be null, which is why appVersion is nullable.
                    appVersion = packageInfo.versionName
                } catch (e: Exception) {
                    // the version stays "Unknown"
                }
                val parentType = mode.parentType
                // A parentType of -1 means no parent. Example: parentType 3 with type 7 writes
                // type 3 and subType 7, while parentType -1 with type 7 writes only type 7.
                val hasParent = parentType != -1
                val type = mode.type
                val json = JSONObject()
                json.put("systemVersion", Build.VERSION.RELEASE)
                json.put("submitSource", mode.submitSource)
                json.put("appVersion", appVersion)
                if (hasParent) {
                    json.put("type", parentType)
                    json.put("subType", type)
                } else {
                    json.put("type", type)
                }
                json.put("devVersion", Build.MODEL)
                json.put("questionDesc", questionDesc)
                json.put("rating", rating)
                json.put("country", Locale.getDefault().country)
                json.put("userName", userName)
                json.put("email", email)
                // The whole JSON, including the name and email, is sent as the request's
                // description text.
                request.description = json.toString()
                val mode2 = activity.getFeedbackMode()
                // Three tags: the parent or own code, then the child code when a parent exists or
                // an empty string otherwise, then a fixed value.
                request.tags = listOf(
                    mode2.parentCode ?: mode2.code,
                    if (mode2.parentCode != null) mode2.code else "",
                    "8.4"
                )
                // The fixed field IDs are paired with the app label, the package name and the
                // platform.
                request.customFields = listOf(
                    CustomField(51744666011033L, "themekitlite"),
                    CustomField(51744994913049L, activity.packageName),
                    CustomField(51744618410137L, "android")
                )
                request.attachments = activity.pendingUris
                // This listener never hides the overlay again, so submit taps stay ignored until
                // something else does.
                provider.createRequest(request, CreateRequestCallback(activity))
            }
        }
    }
}

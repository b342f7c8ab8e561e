/*
 * Tests the feedback flow from its menu to the submit form: the two-level menu leads to the form,
 * which refuses a request with no text, attaches a picked picture, gives up on an upload that gets
 * no answer, and refuses a video it cannot read. Support holds shared state, so setUp clears its
 * recorded requests and turns upload answers on, and one test turns them off. openForm taps the
 * first entry twice: the first tap moves the menu to level 2 and the second starts the form, which
 * is then launched from the recorded intent.
 */
package com.live.wallpaper.theme.background.launcher.free.account

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ClickableTextDialog
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.FeedbackActivity
import com.live.wallpaper.theme.background.launcher.free.activity.FeedbackSubmitActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import com.live.wallpaper.theme.background.launcher.free.themes.ThemeFlow
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import zendesk.support.Support
import java.io.File
import java.io.FileNotFoundException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @Before
    fun setUp() {
        AccountFlow.setUp()
        // Cleared so that single() in the first test sees only the request that test files.
        Support.submittedRequests.clear()
        // On by default; the timeout test turns this off only after the form is open.
        Support.answersUploads = true
    }

    @After
    fun tearDown() = AccountFlow.tearDown()

    /**
     * A view holder exists only after the list has laid out that position, so tap waits for it
     * before clicking.
     */
    private fun RecyclerView.tap(position: Int) {
        TestServer.waitFor { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The form of the menu's first entry, as a user reaches it. */
    private fun openForm(): FeedbackSubmitActivity {
        val context = RuntimeEnvironment.getApplication()
        val menu = ThemeFlow.open(FeedbackActivity::class.java, Intent(context, FeedbackActivity::class.java))
        val list = menu.requireViewById<RecyclerView>(R.id.feedback_list)
        list.tap(0)
        assertEquals(2, menu.level)
        list.tap(0)
        return ThemeFlow.open(FeedbackSubmitActivity::class.java, shadowOf(menu).nextStartedActivity)
    }

    @Test
    fun menuTreeLeadsToTheFormWhichRefusesAnEmptyTextAndFilesTheRequestWithItsPicture() {
        val context = RuntimeEnvironment.getApplication()
        val form = openForm()
        val b = form.binding

        b.emailHint.setText("user@example.com")
        b.submitButton.performClick()
        // Only the email is filled in, so the submit shows the error_message toast and files
        // nothing.
        assertEquals(form.getString(R.string.error_message), ShadowToast.getTextOfLatestToast())

        // With one item, position 0 is the add-picture cell. Tapping it starts the picker, and the
        // result handed back points at a three-byte file in the cache folder.
        b.imageList.tap(0)
        val picker = shadowOf(form).nextStartedActivity
        val picture = File(context.cacheDir, "shot.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // A count of 2 means the picture plus the add cell. The overlay hides once the upload has
        // an answer.
        TestServer.waitFor { form.imageAdapter.itemCount == 2 && b.progressOverlay.visibility == View.GONE }
        // Its delete button takes the picture off again; the user picks it once more.
        b.imageList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.remove)!!.performClick()
        // Removing the picture brings the count back to 1 and empties pendingUris, so position 0
        // is the add cell again.
        TestServer.waitFor { form.imageAdapter.itemCount == 1 && form.pendingUris.isEmpty() }
        b.imageList.tap(0)
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        TestServer.waitFor { form.imageAdapter.itemCount == 2 && b.progressOverlay.visibility == View.GONE }

        b.contentInput.setText("The widget stops updating at night.")
        // The text is 35 characters long, and the counter shows that number out of 300.
        assertEquals("35/300", b.charCount.text.toString())
        b.submitButton.performClick()
        TestServer.waitFor { form.supportFragmentManager.findFragmentByTag("feedback_sent") != null }
        // single() requires exactly one filed request; the earlier empty submit added none.
        val request = Support.submittedRequests.single()
        assertEquals("give_feedback", request.subject)
        assertEquals(listOf("give_feedback", "bugs", "8.4"), request.tags)
        // The attachments are the form's pendingUris: one entry for the picture that was removed
        // and then picked again.
        assertEquals(form.pendingUris, request.attachments)
        assertEquals(1, request.attachments!!.size)
        assertEquals(3, request.customFields!!.size)
        // The description is JSON, with the typed text under questionDesc.
        assertEquals("The widget stops updating at night.", JSONObject(request.description!!).getString("questionDesc"))

        val sent = form.supportFragmentManager.findFragmentByTag("feedback_sent") as ClickableTextDialog
        (sent.binding.actionView as View).performClick()
        assertTrue(form.isFinishing)
    }

    @Test
    fun anUploadThatGetsNoAnswerIn30SecondsGivesUpWithAToast() {
        val context = RuntimeEnvironment.getApplication()
        val form = openForm()
        // Turned off only now, so only the picture upload below goes unanswered.
        Support.answersUploads = false
        form.binding.imageList.tap(0)
        val picker = shadowOf(form).nextStartedActivity
        val picture = File(context.cacheDir, "shot.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The overlay shows while the upload waits for an answer.
        assertEquals(View.VISIBLE, form.binding.progressOverlay.visibility)

        // idleFor moves the main looper's clock ahead 30 seconds, so the form's timeout fires
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(View.GONE, form.binding.progressOverlay.visibility)
        assertEquals(form.getString(R.string.upload_timeout), ShadowToast.getTextOfLatestToast())
        // The picture is dropped, leaving only the add cell.
        assertEquals(1, form.imageAdapter.itemCount)
    }

    @Test
    fun aVideoThatCantBeCopiedIsRefusedAndNotReportedAsSent() {
        // Registers UnreadableVideos under the authority "unreadable.videos", so the picked
        // content URI below resolves to it.
        Robolectric.setupContentProvider(UnreadableVideos::class.java, "unreadable.videos")
        val form = openForm()
        form.binding.videoList.tap(0)
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivity, Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://unreadable.videos/clip.mp4")))
        TestServer.waitFor { form.binding.progressOverlay.visibility == View.GONE }
        // The failed copy ends with the unknown toast, and the overlay hides again.
        assertEquals(form.getString(R.string.unknown), ShadowToast.getTextOfLatestToast())
    }

    /** Videos that tell their size but give no stream, as a revoked or broken file does. */
    class UnreadableVideos : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf("_size")).apply { addRow(arrayOf(1000L)) }
        /**
         * Every attempt to open the stream throws, so any copy of the video fails.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = throw FileNotFoundException(uri.toString())
        override fun getType(uri: Uri) = "video/mp4"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}

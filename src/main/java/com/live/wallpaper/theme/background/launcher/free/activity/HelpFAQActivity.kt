/*
 * Shows a list of frequently asked questions. onCreate binds a back button and a RecyclerView,
 * builds fourteen FAQItem entries from string resources in a fixed order, and hands them to a
 * MultiModeAdapter shown as a vertical list. Four of the answers are formatted with the app name.
 * Each creation of the screen is logged with page FAQ, under the same event name the theme guide
 * uses with a different page value.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import app.iconpack.ui.FAQItem
import app.iconpack.ui.MultiModeAdapter
import ads.revenue.EventReporter
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.appevents.j_2
import com.live.wallpaper.theme.background.launcher.free.R
import listbinding.DiyColorBinding

class HelpFAQActivity: BaseActivity() {

    /**
     * Set once all required views are found, with the recycler view as its third view.
     */
    lateinit var binding: DiyColorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131623982, null, false)
        // Every required view of the layout must be present, else the missing id is reported
        var id = 2131427543
        // id is updated before each lookup, so the throw at the end names the view that came back
        // null.
        val backView = j_2.l(2131427543, view) as ImageView?
        if (backView != null) {
            id = 2131427574
            // This text view is only checked for presence and is not stored.
            if (j_2.l(2131427574, view) as TextView? != null) {
                id = 2131429136
                val recyclerView = j_2.l(2131429136, view) as RecyclerView?
                if (recyclerView != null) {
                    // The root must be a ConstraintLayout, or this cast throws.
                    val root = view as ConstraintLayout
                    binding = DiyColorBinding(root, backView, recyclerView)
                    setContentView(root)


                    (binding.backView as ImageView).setOnClickListener {
                        // Back only finishes this screen and sets no result.
                        finish()
                    }

                    // Each item pairs a question string with the answer string that has the same
                    // index.
                    val q0 = FAQItem(
                        getString(R.string.text_faq_question_0),
                        getString(R.string.text_faq_answer_0)
                    )

                    // Answers 1, 2, 5 and 11 are built with getString using the app name as a
                    // format argument; the rest are read without arguments.
                    val q1 = FAQItem(
                        getString(R.string.text_faq_question_1),
                        getString(R.string.text_faq_answer_1, resources.getString(R.string.app_name)),
                    )

                    val q2 = FAQItem(
                        getString(R.string.text_faq_question_2),
                        getString(R.string.text_faq_answer_2, resources.getString(R.string.app_name)),
                    )

                    val q3 = FAQItem(
                        getString(R.string.text_faq_question_3),
                        getString(R.string.text_faq_answer_3),
                    )

                    val q4 = FAQItem(
                        getString(R.string.text_faq_question_4),
                        getString(R.string.text_faq_answer_4),
                    )

                    val q5 = FAQItem(
                        getString(R.string.text_faq_question_5),
                        getString(R.string.text_faq_answer_5, resources.getString(R.string.app_name)),
                    )


                    val q6 = FAQItem(
                        getString(R.string.text_faq_question_6),
                        getString(R.string.text_faq_answer_6),
                    )

                    val q7 = FAQItem(
                        getString(R.string.text_faq_question_7),
                        getString(R.string.text_faq_answer_7),
                    )

                    val q8 = FAQItem(
                        getString(R.string.text_faq_question_8),
                        getString(R.string.text_faq_answer_8),
                    )

                    val q9 = FAQItem(
                        getString(R.string.text_faq_question_9),
                        getString(R.string.text_faq_answer_9),
                    )

                    val q10 = FAQItem(
                        getString(R.string.text_faq_question_10),
                        getString(R.string.text_faq_answer_10),
                    )
                    val q11 = FAQItem(
                        getString(R.string.text_faq_question_11),
                        getString(R.string.text_faq_answer_11, resources.getString(R.string.app_name)),
                    )
                    val q12 = FAQItem(
                        getString(R.string.text_faq_question_12),
                        getString(R.string.text_faq_answer_12),
                    )
                    val q13 = FAQItem(
                        getString(R.string.text_faq_question_13),
                        getString(R.string.text_faq_answer_13),
                    )

                    // List order is display order: 14 rows, from q0 at the top down to q13.
                    val items = listOf(q0, q1, q2,q3,q4,q5,q6,q7,q8,q9,q10,q11,q12,q13)


                    val adapter: RecyclerView.Adapter<*> = MultiModeAdapter(items)
                    // Built with only a context, a LinearLayoutManager lays out the rows
                    // vertically.
                    val manager = LinearLayoutManager(this)
                    (binding.recyclerView as RecyclerView).layoutManager = manager
                    (binding.recyclerView as RecyclerView).adapter = adapter
                    // Asks the recycler view to rebind every row of the adapter it has just been
                    // given.
                    adapter.notifyDataSetChanged()




                    // The page value FAQ tells this screen apart from the theme guide, which logs
                    // the same event name.
                    EventReporter.logEvent(bundleOf("page" to "FAQ"), "A_HowtoUsePageDetail_onCreate")
                    return
                }
            }
        }
        // Reached only when a lookup returned null, naming the id's resource in the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

}

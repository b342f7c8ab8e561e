/*
 * Runs a two-level feedback menu. onCreate reads the extras, binds the list to one adapter and
 * shows the top topics from FeedbackModeProvider. Where the menu stands is kept in level,
 * currentTitle and currentModes; refreshList copies the title and rows into the view and the
 * adapter, so a change of level sets those fields first and then calls refreshList. Both the
 * toolbar's back button and system back go through one callback, which returns from level 2 to the
 * topics and otherwise closes the screen.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads4.FeedbackModeProvider
import app.ui.dispatch.MultiDispatchListener
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.FeedbackMode

/**
 * The feedback menu (FeedbackModeProvider's tree): a topic opens its sub-topics ([level] 2), a
 * leaf opens the feedback form (MultiDispatchListener's feedback selection). Extras: "sourceType"
 * (0 from the app's own screens), "status_2" the resource the feedback is about.
 */
class FeedbackActivity : BaseActivity() {
    /**
     * A Lazy object rather than a delegate, so every use reads .value; the adapter is made on the
     * first read, in onCreate.
     */
    val feedbackAdapter = lazy { FeedbackMenuAdapter(MultiDispatchListener(this, 0)) }
    /**
     * 1 is the topic list and 2 a topic's sub-topics; here only showTopics sets it, and the back
     * callback reads it.
     */
    var level = 1
    var sourceType = 0
    var feedbackType: String? = null
    var currentTitle = ""
    var currentModes: List<FeedbackMode> = emptyList()
    lateinit var titleView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        sourceType = intent.getIntExtra("sourceType", 0)
        feedbackType = intent.getStringExtra("status_2")
        // Must be set before showTopics runs, because refreshList writes to it.
        titleView = requireViewById(R.id.feedback_title)
        // Going through the dispatcher means the toolbar's back takes the same level-aware path as
        // system back.
        requireViewById<ImageView>(R.id.feedback_back).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        requireViewById<RecyclerView>(R.id.feedback_list).apply {
            layoutManager = LinearLayoutManager(this@FeedbackActivity)
            adapter = feedbackAdapter.value
        }
        // Always enabled, so system back never closes the screen directly; the callback is removed
        // with this activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (level == 2) showTopics() else finish()
            }
        })
        showTopics()
    }

    private fun showTopics() {
        level = 1
        currentTitle = getString(R.string.feedback)
        // A snapshot of the provider's current list: later changes show only when showTopics runs
        // again.
        currentModes = FeedbackModeProvider.feedbackModes.value
        refreshList()
    }

    /**
     * Not private, so code that sets the three fields for a sub-topic can redraw the menu with it.
     */
    fun refreshList() {
        titleView.text = currentTitle
        feedbackAdapter.value.items = currentModes
    }

    /** The menu's rows: a title and, when it has one, a subtitle; a tap goes to [listener]. */
    class FeedbackMenuAdapter(val listener: MultiDispatchListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<FeedbackMode> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        /**
         * Rows are built in code: child 0 is the title and child 1 the subtitle, and
         * onBindViewHolder finds them by that order. The padding is in pixels.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(32, 24, 32, 24)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(TextView(parent.context).apply { setTextColor(0xFFFFFFFF.toInt()); textSize = 16f })
                addView(TextView(parent.context).apply { setTextColor(0xFFBDBDBD.toInt()) })
            }
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val mode = items[position]
            val row = holder.itemView as LinearLayout
            (row.getChildAt(0) as TextView).text = mode.title
            (row.getChildAt(1) as TextView).apply {
                text = mode.subtitle
                // An empty subtitle is hidden, so the row leaves no blank line.
                visibility = if (mode.subtitle.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
            }
            // The position is read when the tap happens, not when the row is bound, so it follows
            // rows that have moved since binding.
            row.setOnClickListener { listener.onFeedbackItemSelected(holder.bindingAdapterPosition) }
        }
    }
}

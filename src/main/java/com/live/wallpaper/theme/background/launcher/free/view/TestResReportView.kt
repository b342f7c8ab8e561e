/*
 * Walks a tester through a pass or reject decision for resKey, then sends it through
 * NetworkUtils.apiService and shows the result. The step is held in state: 0 offers Pass or
 * Reject, 1 asks for confirmation, 2 sends, and 3 shows the outcome. Each click changes state and
 * calls updateUi again, and updateUi redraws the two buttons from that value. The report runs on
 * the main thread with the network call on IO, and the view cancels it when it is detached from
 * the window.
 */
package com.live.wallpaper.theme.background.launcher.free.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.DoubleTextBinding
import app.network.NetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TestResReportView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    /**
     * Because attachToRoot is true, the inflated layout becomes a child of this view.
     */
    private val binding = DoubleTextBinding.inflate(LayoutInflater.from(context), this, true)

    var resKey: String = ""
        set(value) {
            field = value
        }
    /**
     * Values 2 and 3 have no listener that leads back, so after a confirm the view stays
     * read-only.
     */
    private var state = 0
    /**
     * 0 means Pass and 1 means Reject; report turns these into status 1 and 2.
     */
    private var selection = 0
    private var resultText = "Success"
    private var job: Job? = null

    init {
        updateUi()
    }

    private fun updateUi() {
        // Each branch sets both click listeners again, which replaces the old ones, so the buttons
        // always do what the current screen says.
        when (state) {
            0 -> {
                binding.first.text = "Pass"
                binding.second.text = "Reject"
                binding.second.textSize = 20f
                binding.first.setOnClickListener {
                    state = 1
                    selection = 0
                    updateUi()
                }
                binding.second.setOnClickListener {
                    state = 1
                    selection = 1
                    updateUi()
                }
            }

            1 -> {
                binding.first.text = "Back"
                binding.second.text = "Confirm ${if (selection == 0) "Pass" else "Reject"}?"
                // The smaller size makes room for the longer confirm prompt, and state 0 puts back
                // 20f.
                binding.second.textSize = 8f
                binding.first.setOnClickListener {
                    state = 0
                    updateUi()
                }
                binding.second.setOnClickListener {
                    state = 2
                    updateUi()
                }
            }

            2 -> {
                binding.first.visibility = View.INVISIBLE
                binding.second.text = "Waiting..."

                // A disabled button cannot be tapped again, so a second report cannot start.
                binding.second.isEnabled = false
                job = report()
            }

            else -> {
                binding.first.visibility = View.INVISIBLE
                binding.second.text = resultText
                binding.second.isEnabled = false
            }
        }
    }

    /**
     * Sends the choice for [resKey] to the content server (test status 1 pass, 2 reject), then
     * shows how it went.
     */
    private fun report(): Job = CoroutineScope(Dispatchers.Main).launch {
        // For example, choosing Reject gives selection 1, and that sends status 2.
        val status = if (selection == 0) 1 else 2
        resultText = try {
            withContext(Dispatchers.IO) { NetworkUtils.apiService.updateTestStatus(resKey, status) }
            "Success"
        } catch (e: Exception) {
            "Failed"
        }
        // This runs on Main after withContext returns, so the UI update happens on the main
        // thread.
        state = 3
        updateUi()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // job stays null until a report is sent, so detaching then cancels nothing.
        job?.cancel()
    }
}

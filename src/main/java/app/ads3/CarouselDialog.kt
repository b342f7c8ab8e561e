/*
 * Shows a carousel dialog with a three-tab pager that cannot be swiped, a progress bar, and a step
 * indicator that advances when the hosting activity's fragment manager delivers a
 * PROCESS_INFORMATION_UPDATE result. The result listener exists only between onStart and onStop.
 * Pages change only from code, for example when the gradient button jumps to the last index.
 * Dismissing the dialog runs the optional pagAnimation callback.
 */
package app.ads3

import app.iconpack.ui.ThreeTabPagerAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.live.wallpaper.theme.background.launcher.free.R
import databinding.DialogCarouselBinding

class CarouselDialog(mContext: FragmentActivity) : PreviewBaseDialog(mContext) {
    val activity = mContext
    /**
     * Built on first access in onCreate, by which time the constructor has set activity.
     */
    private val adapter by lazy { ThreeTabPagerAdapter(activity) }
    private lateinit var binding: DialogCarouselBinding
    /**
     * Invoked from the dismiss listener, so it must be assigned before dismissal to have any
     * effect.
     */
    var pagAnimation: (() -> Unit)? = null
    private var currentPage = 0
    private var lastPage = 0

    /**
     * binding is assigned only here, so getBinding throws UninitializedPropertyAccessException if
     * it is called before this has run.
     */
    override fun inflateContent(context: Context) {
        binding = DialogCarouselBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun getBinding(): DialogCarouselBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity.apply {
            with(binding) {
                // Inside activity.apply, getString resolves against the activity, and the app name
                // is inserted into the carousel_hint format.
                tvTitle.text = getString(R.string.carousel_hint, getString(R.string.app_name))
                // The bar starts at 29 without animation; the result listener hides it later.
                pbView.setProgress(29, false)

                viewpager.adapter = this@CarouselDialog.adapter

                viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        lastPage = position
                    }
                })
                // With user input off, only assignments to currentItem move the pager.
                viewpager.isUserInputEnabled = false

                gradientBtn.setOnClickListener {
                    // Jumps straight to index 2; this click does not call updateTabStyles.
                    viewpager.currentItem = 2
                }
                ivClose.setOnClickListener {
                    dismiss()
                }
                setOnDismissListener {
                    pagAnimation?.invoke()
                }
            }
        }
        // tvStart stays selected in every state, because updateTabStyles only touches tv1 through
        // tv4.
        binding.tvStart.isSelected = true
    }

    override fun onStart() {
        super.onStart()
        // The listener is owned by the activity, so it is registered while this dialog is shown
        // and cleared when it stops. Registering again under the same key replaces it.
        activity.supportFragmentManager.setFragmentResultListener(
            "PROCESS_INFORMATION_UPDATE",
            activity
        ) { _, _ ->
            binding.pbView.visibility = View.INVISIBLE
            // The key and bundle of the result are ignored, so any result posted under this key
            // moves the indicator to step 1.
            updateTabStyles(1)

            binding.pagView.visibility = View.VISIBLE
            currentPage = 1
        }
    }

    override fun onStop() {
        super.onStop()
        // From here on, results under the key no longer reach this dialog until onStart registers
        // the listener again.
        activity.supportFragmentManager.clearFragmentResultListener("PROCESS_INFORMATION_UPDATE")
    }

    /**
     * tv1 and tv3 use selection state, and tv2 and tv4 use backgrounds: page 1 fills the first
     * pair, page 2 fills both, and any other value resets both to card_10_w. This class only ever
     * passes 1.
     */
    private fun updateTabStyles(page: Int) {
        when (page) {
            1 -> {
                binding.tv1.isSelected = true
                binding.tv2.setBackgroundResource(R.drawable.theme_blue_9999)


                binding.tv3.isSelected = false
                binding.tv4.setBackgroundResource(R.drawable.card_10_w)
            }

            2 -> {
                binding.tv1.isSelected = true
                binding.tv2.setBackgroundResource(R.drawable.theme_blue_9999)

                binding.tv3.isSelected = true
                binding.tv4.setBackgroundResource(R.drawable.theme_blue_9999)
            }

            else -> {
                binding.tv1.isSelected = false
                binding.tv2.setBackgroundResource(R.drawable.card_10_w)


                binding.tv3.isSelected = false
                binding.tv4.setBackgroundResource(R.drawable.card_10_w)
            }
        }
    }
}

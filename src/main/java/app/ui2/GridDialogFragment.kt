/*
 * Shows a top-anchored, undimmed popup dialog with a grid of categories, with its options block
 * pushed down to a stored screen position. onCreate reads the column count from the arguments.
 * onCreateView checks the required views, builds a StorageCallback binding and makes the dialog
 * window transparent. onViewCreated sizes and places the window, sets the options margin and fills
 * the grid. The viewPager and location fields are read only in onViewCreated, so whatever they
 * hold by then decides whether the grid gets an adapter and how far down the options sit.
 */
package app.ui2

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.iconpack.ui.CategoryAdapter
import banner.AdBannerProvider
import com.facebook.appevents.j_2
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.ui.view.MaxHeightRecyclerView
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ConstraintLayoutParams
import views.StorageCallback
import java.util.Locale

class GridDialogFragment : DialogFragment() {

    var viewPager: ViewPager2? = null
    lateinit var binding: StorageCallback

    /**
     * Used as the GridLayoutManager span count for the choices grid.
     */
    var columnCount = 3

    init {
        Locale.ENGLISH.language
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If arguments are present but have no column-count entry, Bundle.getInt returns 0,
            // which replaces the default 3.
            columnCount = it.getInt("column-count")
            it.getString("language") ?: Locale.ENGLISH.language
        }
    }

    /**
     * Only index 1 is read, as a y coordinate compared against the top of the visible display
     * frame.
     */
    var location = IntArray(2)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with a null parent, so the root's layout_ attributes from the XML are not
        // turned into layout params here.
        val view = inflater.inflate(R.layout.app_open_ad_layout, null, false)
        var i: Int
        val resourceName: String

        var clOptions: ConstraintLayout?
        var clPopup: ConstraintLayout
        var rvChoices: MaxHeightRecyclerView?

        i = R.id.ivArrow
        // ivArrow is only checked for presence; it is not kept in the binding.
        if ((j_2.l(i, view) as ImageView?) != null) {
            i = R.id.clOptions
            clOptions = j_2.l(i, view) as ConstraintLayout?
            if (clOptions != null) {
                clPopup = view as ConstraintLayout
                rvChoices = j_2.l(R.id.rvChoices, view) as MaxHeightRecyclerView?
                if (rvChoices != null) {
                    // The root is passed twice to the binding, alongside clOptions and rvChoices.
                    binding = StorageCallback(clPopup, clOptions, clPopup, rvChoices, 3)
                    if ((getDialog()) != null) {
                        val window = getDialog()?.getWindow()
                        if (window != null) {
                            // A color of 0 is fully transparent, so only the layout's own drawing
                            // shows.
                            val colorDrawable = ColorDrawable(0)
                            window.setBackgroundDrawable(colorDrawable)
                            window.requestFeature(1)
                        }
                    }
                    return clPopup
                }
                // rvChoices was looked up without storing its ID in i, so i is set here to make
                // the exception name rvChoices rather than clOptions.
                i = R.id.rvChoices
            }
        }
        resourceName = view.getResources().getResourceName(i)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity ?: return

        getDialog()?.let {
            val window = it.window ?: return@let
            AdBannerProvider.getInstance()
            val layoutParams = window.attributes
            // A dim amount of 0 leaves the screen behind the dialog undimmed.
            layoutParams?.dimAmount = 0f
            window.attributes = layoutParams
            window.attributes?.gravity = Gravity.TOP
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the window spans the full width and is
            // only as tall as its content.
            window.setLayout(-1, -2)
        }

        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        // Example: location[1] = 300 and a frame top of 80 give a 220 px top margin; with location
        // left at zeros, the margin is minus the frame top.
        val offset = location[1] - rect.top

        val layoutParams1 = (binding.firstView as ConstraintLayout).layoutParams
        layoutParams1?.let {
            // The cast expects the view's parent to be a ConstraintLayout; setMargins then keeps
            // the left, right and bottom margins at 0.
            layoutParams1 as ConstraintLayoutParams
            layoutParams1.setMargins(0, offset, 0, 0)
        }
        (binding.firstView as ConstraintLayout).layoutParams = layoutParams1
        (binding.firstView as ConstraintLayout).invalidate()
        (binding.secondView as ConstraintLayout).setOnClickListener(ClickRouter(this, 1))


        // While viewPager is null, the grid gets no layout manager or adapter; otherwise
        // CategoryAdapter receives the pager and this dialog.
        viewPager?.let { vp ->
            GridLayoutManager.DEFAULT_SPAN_COUNT
            val recyclerView = binding.recyclerView as MaxHeightRecyclerView
            recyclerView.context
            // Example: column-count 4 in the arguments gives four columns, and no arguments at all
            // keeps 3.
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, columnCount)
            val categoryAdapter = CategoryAdapter(activity, vp, this@GridDialogFragment)
            recyclerView.adapter = categoryAdapter
        }
    }
}

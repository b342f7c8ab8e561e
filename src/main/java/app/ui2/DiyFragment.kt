/*
 * Builds the DIY screen: onCreateView inflates the layout and fills a lateinit ContentBinding,
 * then onViewCreated uses that binding to wire four click handlers. On first creation only,
 * onViewCreated also places a TeldeRioFragment in the preview frame. The same event name is logged
 * when the view is created and whenever the fragment becomes visible again after being hidden.
 * onCreateView must run before onViewCreated, because onViewCreated reads the binding.
 */
package app.ui2

import ads.revenue.EventReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import banner.AdBannerProvider
import bindings.ContentBinding
import com.facebook.appevents.j_2
import com.live.wallpaper.theme.background.launcher.free.R

class DiyFragment : Fragment() {

    /**
     * Set only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ContentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.frag_diy, container, false)
        // Holds the ID of the view being checked, so when a check fails the exception below names
        // that missing view.
        var i: Int
        val resourceName: String

        var ivWidget: ImageView?
        var flPreview: FrameLayout?
        var ivChangeWallpaper: ImageView?
        var ivApply: ImageView?
        var ivBack: ImageView?

        i = R.id.ivWidget
        ivWidget = j_2.l(i, view) as ImageView?
        if (ivWidget != null) {
            i = R.id.flPreview
            flPreview = j_2.l(i, view) as FrameLayout?
            if (flPreview != null) {
                i = R.id.ivChangeWallpaper
                ivChangeWallpaper = j_2.l(i, view) as ImageView?
                if (ivChangeWallpaper != null) {
                    i = R.id.ivApply
                    ivApply = j_2.l(i, view) as ImageView?
                    if (ivApply != null) {
                        i = R.id.ivBack
                        ivBack = j_2.l(i, view) as ImageView?
                        if (ivBack != null) {
                            // Reached only when all five views were found; the root is cast to
                            // ConstraintLayout, so a different root type throws ClassCastException
                            // here.
                            binding = ContentBinding(view as ConstraintLayout, ivWidget, flPreview, ivChangeWallpaper, ivApply, ivBack, 14)
                            return view
                        }
                    }
                }
            }
        }
        // Example: if ivApply is the first view that comes back null, i still holds R.id.ivApply
        // and the message ends with its resource name.
        resourceName = view.getResources().getResourceName(i)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the change to visible is logged; hiding the fragment sends nothing.
        if (!hidden) {
            EventReporter.logEventName("A_Co_Diy_onCreate")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventReporter.logEventName("A_Co_Diy_onCreate")

        // Without an attached activity, both the click listeners and the preview fragment are
        // skipped.
        val context = activity ?: return

        binding.ivWidget.setOnClickListener(MainMenuClickListener(context, 6))
        binding.ivChangeWallpaper.setOnClickListener(NavigateClickListener(this, context, 1))
        binding.ivBack.setOnClickListener(NavigateClickListener(this, context, 0))
        binding.ivApply.setOnClickListener(NavigateClickListener(this, context, 2))

        AdBannerProvider.getInstance()

        // Only on first creation. After a restore the child fragment manager already holds the
        // restored TeldeRioFragment, and adding it again would put a second one in flPreview.
        if (savedInstanceState == null) {
            val fm = childFragmentManager
            val transaction = fm.beginTransaction()
            AdBannerProvider.getInstance()

            // The preview gets no value for control_diy_key and is told to show the phone frame.
            val fragment: Fragment = TeldeRioFragment()
            val args = Bundle()
            args.putString("control_diy_key", null)
            args.putBoolean("show_phone_frame", true)
            fragment.setArguments(args)

            transaction.replace(R.id.flPreview, fragment)
            // commit() is asynchronous, so the preview is attached after this method returns, not
            // during it.
            transaction.commit()
        }
    }
}

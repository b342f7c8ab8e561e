/*
 * Renders one control-centre entry either as a preview in an add list or as a live tile in a grid,
 * and a single integer type chooses the layout, the views that are required and how they are
 * bound. getLayoutId picks the layout. bindViews then checks every child view the layout must
 * contain and stores them as one binding object in holder. bindData later casts holder back to
 * that same class and fills it from a HomeCenterControllerModel, so bindViews must run before
 * bindData for the same type. Types 0 to 5 cast the owner to AddControllerAdapter and attach a
 * single click listener, while the other types cast it to GridControllerAdapter and also wire
 * per-control clicks, long presses, animation listeners and seek bar progress listeners. Images,
 * colours and sizes come from settings shared through ControllerConfig, AdConfig2,
 * DiyControllerConfigModel and MyControllerConfigModel.
 */
package app.ui.base

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.J1_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.cards.ContentBinding
import app.config.AdConfig2
import app.config.ControllerConfig
import app.dispatch3.SwitchClickListener
import app.holders.ActivityFavoritesBinding
import app.holders.BrightnessProgressListener
import app.holders.SearchBinding
import app.holders.SearchSourceBinding
import app.items.ControllerBinding
import app.media.AdmConfigSearchBinding
import app.numbers.MathUtils
import app.panels.ControlsBinding
import com.live.wallpaper.theme.background.launcher.free.R.color as ColorRes
import com.live.wallpaper.theme.background.launcher.free.R.layout as LayoutRes
import com.live.wallpaper.theme.background.launcher.free.R.id as ViewIds
import app.tiles.AiStyleBinding
import app.toggles.StepViews
import app.volume.VolumeProgressListener
import com.facebook.appevents.j_2
import com.facebook.applinks.a_2
import com.mbridge.msdk.advanced.signal.c_2
import com.elbelix.widget.wallpaper.centercontroller.models.DiyControllerConfigModel
import com.elbelix.widget.wallpaper.centercontroller.models.HomeCenterControllerModel
import com.elbelix.widget.wallpaper.centercontroller.models.HomeCenterControllerType
import com.elbelix.widget.wallpaper.centercontroller.models.MyControllerConfigModel
import com.elbelix.widget.wallpaper.centercontroller.views.AnimationImageView
import com.elbelix.widget.wallpaper.centercontroller.views.SeekBarControlView

// Types 0..5 are the "add" items, 6 and above the grid items.
class ControllerItem(
    val owner: ControllerAdapter,
    val type: Int
) : BaseViewHolder(0) {

    /**
     * Written only by bindViews, and its class depends on type: AiStyleBinding, ControllerBinding,
     * AdmConfigSearchBinding and so on. It stays null if bindViews never ran or itemView was null,
     * and then every bindData branch skips binding. bindData casts it back to the class that the
     * matching bindViews branch created, so the two when blocks must stay in step for each type,
     * or the cast throws ClassCastException.
     */
    var holder: Any? = null

    /**
     * Maps the type to a layout resource. Add type n and grid type n + 6 use the add and grid
     * variants of the same control, so type 3 gives item_add_music and type 9 gives
     * item_grid_music.
     */
    override fun getLayoutId(): Int =
        when (type) {

            0 -> LayoutRes.item_add_launcher_app
            1 -> LayoutRes.item_add_do_not_disturb
            2 -> LayoutRes.item_add_minimum_single
            3 -> LayoutRes.item_add_music
            4 -> LayoutRes.item_add_network_group
            5 -> LayoutRes.item_add_seekbar_vertical

            // Grid layouts start here. Type 6 is the grid counterpart of add type 0, and the
            // pattern continues up to type 10, which pairs with type 4.
            6 -> LayoutRes.item_grid_launcher_app
            7 -> LayoutRes.item_grid_do_not_disturb
            8 -> LayoutRes.item_grid_minimum_single
            9 -> LayoutRes.item_grid_music
            // Any type above 10, and any negative type, falls to the vertical seek bar grid layout
            // below. The else branches of bindViews and bindData treat the same types the same
            // way, so all three places agree on it.
            10 -> LayoutRes.item_grid_network_group
            else -> LayoutRes.item_grid_seekbar_vertical
        }

    // Looks up the child views of the item layout; a missing view throws with its resource name.
    override fun bindViews() {

        // Every branch has the same shape. id is reassigned before each lookup, so when a result
        // is null the throw names that exact view. The holder is assigned only after all the views
        // of the branch are non-null.
        when (type) {

            // Add launcher app item. delete, img, item_layout and name go into AiStyleBinding in
            // that order, and bindData reads them back as first, second, third and fourth.
            0 -> {
                val root = itemView
                // A null itemView ends the branch at once. holder keeps its previous value and no
                // exception is raised.
                if (root != null) {
                    var id = ViewIds.delete
                    val delete = j_2.l(id, root) as ImageView?
                    if (delete != null) {
                        id = ViewIds.img
                        val img = j_2.l(id, root) as ImageView?
                        if (img != null) {
                            id = ViewIds.item_layout
                            val itemLayout = j_2.l(id, root) as ConstraintLayout?
                            if (itemLayout != null) {
                                id = ViewIds.name
                                val name = j_2.l(id, root) as TextView?
                                if (name != null) {
                                    // The result of this cast is discarded. It only asserts that
                                    // the root is a ConstraintLayout, and it throws
                                    // ClassCastException before holder is assigned if the root is
                                    // not one.
                                    root as ConstraintLayout
                                    holder = AiStyleBinding(delete, img, itemLayout, name)
                                    return
                                }
                            }
                        }
                    }
                    // Reached only when one lookup returned null. id still holds the id of that
                    // view, so a missing name view reports the resource name of ViewIds.name.
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
                }
                return
            }

            // Do-not-disturb add item, which needs five views. bindData reads the resulting
            // ControllerBinding through ivAdd, tvName, lavAnim, ivDisturb and view.
            1 -> {
                val root = itemView
                if (root != null) {
                    var id = ViewIds.delete
                    val delete = j_2.l(id, root) as ImageView?
                    if (delete != null) {
                        id = ViewIds.disturb_text
                        val disturbText = j_2.l(id, root) as ImageView?
                        if (disturbText != null) {
                            id = ViewIds.doNotDisturb
                            val doNotDisturb = j_2.l(id, root) as AnimationImageView?
                            if (doNotDisturb != null) {
                                id = ViewIds.item_layout
                                val itemLayout = j_2.l(id, root) as ConstraintLayout?
                                if (itemLayout != null) {
                                    id = ViewIds.name
                                    val name = j_2.l(id, root) as TextView?
                                    if (name != null) {
                                        root as ConstraintLayout
                                        holder = ControllerBinding(delete, disturbText, doNotDisturb, itemLayout, name)
                                        return
                                    }
                                }
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
                }
                return
            }

            // Builds the same ControllerBinding class as type 1, but passes the animation view
            // first, so types 1 and 2 fill the constructor in different orders.
            2 -> {
                val root = itemView
                if (root != null) {
                    var id = ViewIds.animation
                    val animation = j_2.l(id, root) as AnimationImageView?
                    if (animation != null) {
                        id = ViewIds.delete
                        val delete = j_2.l(id, root) as ImageView?
                        if (delete != null) {
                            id = ViewIds.img
                            val img = j_2.l(id, root) as ImageView?
                            if (img != null) {
                                id = ViewIds.item_layout
                                val itemLayout = j_2.l(id, root) as ConstraintLayout?
                                if (itemLayout != null) {
                                    id = ViewIds.name
                                    val name = j_2.l(id, root) as TextView?
                                    if (name != null) {
                                        root as ConstraintLayout
                                        holder = ControllerBinding(animation, delete, img, itemLayout, name)
                                        return
                                    }
                                }
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
                }
                return
            }

            // Music add item. Besides plain views it needs two nested sub-layouts,
            // music_controller and music_info.
            3 -> {
                val root = itemView
                if (root != null) {
                    var id = ViewIds.background
                    val background = j_2.l(id, root) as ImageView?
                    if (background != null) {
                        id = ViewIds.delete
                        val delete = j_2.l(id, root) as ImageView?
                        if (delete != null) {
                            id = ViewIds.item_layout
                            val itemLayout = j_2.l(id, root) as ConstraintLayout?
                            if (itemLayout != null) {
                                id = ViewIds.music_controller
                                // This result is not cast to a view class. It is handed to
                                // ControlsBinding.bind, and music_info below goes to
                                // SearchBinding.bind, and only those nested bindings are stored in
                                // the holder.
                                val musicController = j_2.l(id, root)
                                if (musicController != null) {
                                    val controller = ControlsBinding.bind(musicController)
                                    id = ViewIds.music_info
                                    val musicInfo = j_2.l(id, root)
                                    if (musicInfo != null) {
                                        val info = SearchBinding.bind(musicInfo)
                                        id = ViewIds.name
                                        val name = j_2.l(id, root) as TextView?
                                        if (name != null) {
                                            root as ConstraintLayout
                                            holder = AdmConfigSearchBinding(background, delete, itemLayout, controller, info, name)
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
                }
                return
            }

            // Network group add item, which needs eight views: four toggle icons plus background,
            // delete, item_layout and name. If any one is missing, the throw reports it.
            4 -> {
                val root = itemView
                if (root != null) {
                    var id = ViewIds.airplane
                    val airplane = j_2.l(id, root) as ImageView?
                    if (airplane != null) {
                        id = ViewIds.background
                        val background = j_2.l(id, root) as ImageView?
                        if (background != null) {
                            id = ViewIds.blue_tooth
                            val blueTooth = j_2.l(id, root) as ImageView?
                            if (blueTooth != null) {
                                id = ViewIds.delete
                                val delete = j_2.l(id, root) as ImageView?
                                if (delete != null) {
                                    id = ViewIds.item_layout
                                    val itemLayout = j_2.l(id, root) as ConstraintLayout?
                                    if (itemLayout != null) {
                                        id = ViewIds.mobile_data
                                        val mobileData = j_2.l(id, root) as ImageView?
                                        if (mobileData != null) {
                                            id = ViewIds.name
                                            val name = j_2.l(id, root) as TextView?
                                            if (name != null) {
                                                id = ViewIds.wifi
                                                val wifi = j_2.l(id, root) as ImageView?
                                                if (wifi != null) {
                                                    root as ConstraintLayout
                                                    holder = StepViews(airplane, background, blueTooth, delete, itemLayout, mobileData, name, wifi)
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
                }
                return
            }

            // Vertical seek bar add item. delete, item_layout, name and seek_bar go into
            // ActivityFavoritesBinding, which bindData reads as ivAdd, clSeekBarLayout, tvName and
            // seekbar.
            5 -> {
                val root = itemView
                if (root != null) {
                    var id = ViewIds.delete
                    val delete = j_2.l(id, root) as ImageView?
                    if (delete != null) {
                        id = ViewIds.item_layout
                        val itemLayout = j_2.l(id, root) as ConstraintLayout?
                        if (itemLayout != null) {
                            id = ViewIds.name
                            val name = j_2.l(id, root) as TextView?
                            if (name != null) {
                                id = ViewIds.seek_bar
                                val seekBar = j_2.l(id, root) as SeekBarControlView?
                                if (seekBar != null) {
                                    root as ConstraintLayout
                                    holder = ActivityFavoritesBinding(delete, itemLayout, name, seekBar, 8)
                                    return
                                }
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
                }
                return
            }

            // Grid launcher app item. Unlike type 0 it has no name view, so only three views are
            // looked up and passed to a_2.
            6 -> {
                val root = itemView
                if (root != null) {
                    var id = ViewIds.delete
                    val delete = j_2.l(id, root) as ImageView?
                    if (delete != null) {
                        id = ViewIds.img
                        val img = j_2.l(id, root) as ImageView?
                        if (img != null) {
                            id = ViewIds.item_layout
                            val itemLayout = j_2.l(id, root) as ConstraintLayout?
                            if (itemLayout != null) {
                                root as ConstraintLayout
                                holder = a_2(delete, img, itemLayout, 18)
                                return
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
                }
                return
            }

            // Grid do-not-disturb item, with the same lookups as type 1 except name. They are
            // stored in SearchSourceBinding, whose root, ivAdd, doNotDisturb and ivDisturb
            // bindData uses.
            7 -> {
                val root = itemView
                if (root != null) {
                    var id = ViewIds.delete
                    val delete = j_2.l(id, root) as ImageView?
                    if (delete != null) {
                        id = ViewIds.disturb_text
                        val disturbText = j_2.l(id, root) as ImageView?
                        if (disturbText != null) {
                            id = ViewIds.doNotDisturb
                            val doNotDisturb = j_2.l(id, root) as AnimationImageView?
                            if (doNotDisturb != null) {
                                id = ViewIds.item_layout
                                val itemLayout = j_2.l(id, root) as ConstraintLayout?
                                if (itemLayout != null) {
                                    root as ConstraintLayout
                                    holder = SearchSourceBinding(delete, disturbText, doNotDisturb, itemLayout)
                                    return
                                }
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
                }
                return
            }

            // Reuses AiStyleBinding like type 0, but here the slots hold animation, delete, img
            // and item_layout. So first is an AnimationImageView rather than the delete icon, and
            // bindData type 8 casts it that way.
            8 -> {
                val root = itemView
                if (root != null) {
                    var id = ViewIds.animation
                    val animation = j_2.l(id, root) as AnimationImageView?
                    if (animation != null) {
                        id = ViewIds.delete
                        val delete = j_2.l(id, root) as ImageView?
                        if (delete != null) {
                            id = ViewIds.img
                            val img = j_2.l(id, root) as ImageView?
                            if (img != null) {
                                id = ViewIds.item_layout
                                val itemLayout = j_2.l(id, root) as ConstraintLayout?
                                if (itemLayout != null) {
                                    root as ConstraintLayout
                                    holder = AiStyleBinding(animation, delete, img, itemLayout)
                                    return
                                }
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
                }
                return
            }

            // Grid music item, with the same lookups as type 3 except name. The nested controller
            // and info bindings go into ContentBinding.
            9 -> {
                val root = itemView
                if (root != null) {
                    var id = ViewIds.background
                    val background = j_2.l(id, root) as ImageView?
                    if (background != null) {
                        id = ViewIds.delete
                        val delete = j_2.l(id, root) as ImageView?
                        if (delete != null) {
                            id = ViewIds.item_layout
                            val itemLayout = j_2.l(id, root) as ConstraintLayout?
                            if (itemLayout != null) {
                                id = ViewIds.music_controller
                                val musicController = j_2.l(id, root)
                                if (musicController != null) {
                                    val controller = ControlsBinding.bind(musicController)
                                    id = ViewIds.music_info
                                    val musicInfo = j_2.l(id, root)
                                    if (musicInfo != null) {
                                        val info = SearchBinding.bind(musicInfo)
                                        root as ConstraintLayout
                                        holder = ContentBinding(background, delete, itemLayout, controller, info, 11)
                                        return
                                    }
                                }
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
                }
                return
            }

            // Grid network group, with the views of type 4 minus name, seven in all, passed to
            // J1_2.
            10 -> {
                val root = itemView
                if (root != null) {
                    var id = ViewIds.airplane
                    val airplane = j_2.l(id, root) as ImageView?
                    if (airplane != null) {
                        id = ViewIds.background
                        val background = j_2.l(id, root) as ImageView?
                        if (background != null) {
                            id = ViewIds.blue_tooth
                            val blueTooth = j_2.l(id, root) as ImageView?
                            if (blueTooth != null) {
                                id = ViewIds.delete
                                val delete = j_2.l(id, root) as ImageView?
                                if (delete != null) {
                                    id = ViewIds.item_layout
                                    val itemLayout = j_2.l(id, root) as ConstraintLayout?
                                    if (itemLayout != null) {
                                        id = ViewIds.mobile_data
                                        val mobileData = j_2.l(id, root) as ImageView?
                                        if (mobileData != null) {
                                            id = ViewIds.wifi
                                            val wifi = j_2.l(id, root) as ImageView?
                                            if (wifi != null) {
                                                root as ConstraintLayout
                                                holder = J1_2(airplane, background, blueTooth, delete, itemLayout, mobileData, wifi)
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
                }
                return
            }

            else -> {
                // Types above 10 and negative types land here. delete, item_layout and seek_bar go
                // into a ControlsBinding, the same class that ControlsBinding.bind yields for the
                // music controls of types 3 and 9.
                val root = itemView
                if (root != null) {
                    var id = ViewIds.delete
                    val delete = j_2.l(id, root) as ImageView?
                    if (delete != null) {
                        id = ViewIds.item_layout
                        val itemLayout = j_2.l(id, root) as ConstraintLayout?
                        if (itemLayout != null) {
                            id = ViewIds.seek_bar
                            val seekBar = j_2.l(id, root) as SeekBarControlView?
                            if (seekBar != null) {
                                root as ConstraintLayout
                                holder = ControlsBinding(delete, itemLayout, seekBar, 19)
                                return
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
                }
                return
            }
        }
    }

    /**
     * Fills the views that bindViews stored in holder. Each branch first casts data to
     * HomeCenterControllerModel, so a null data or an object of another class makes that cast
     * throw before holder is even checked.
     */
    override fun bindData(position: Int, data: Any?) {

        // The branch is chosen by the view type fixed at construction, not by model.type.
        // model.type only selects sub-cases inside a branch.
        when (type) {

            0 -> {
                val model = data as HomeCenterControllerModel
                // A null holder, which bindViews leaves when itemView was null, makes the whole
                // branch a no-op.
                val f = holder as AiStyleBinding?
                if (f != null) {

                    // Add types 0 to 5 require the owner to be an AddControllerAdapter, and the
                    // cast throws ClassCastException if it is a GridControllerAdapter or anything
                    // else.
                    val adapter = owner as AddControllerAdapter

                    // first holds the delete view from bindViews type 0. The adapter receives it
                    // together with the model.
                    AddControllerAdapter.bindDeleteIcon(adapter, f.first as ImageView, model)

                    val ivIcon = f.second as ImageView

                    ivIcon.visibility = View.VISIBLE

                    // third is item_layout, the card that receives both the background and the
                    // click listener below.
                    val view: View = f.third as ConstraintLayout

                    // currentVisualLayer() is called again below for the icon instead of being
                    // kept in a local. Both reads therefore depend on the model's state at the
                    // moment of each call.
                    AdConfig2.applyBackground(view, model.currentVisualLayer().background)

                    val setting = ControllerConfig.jsonConfig()

                    // The value c_2.n returns for the configured size is truncated toward zero by
                    // toInt and used for both width and height, so the icon is square. For
                    // example, 43.7 gives 43 pixels per side.
                    c_2.n(
                        ivIcon.context,
                        TypedValue.COMPLEX_UNIT_DIP,
                        setting.homeControlDiySize
                    ).toInt().let {
                        // The same params object is written back through the layoutParams setter,
                        // which on Android requests a new layout. Changing its fields alone would
                        // not.
                        val layoutParams = ivIcon.layoutParams
                        layoutParams.width = it
                        layoutParams.height = it
                        ivIcon.layoutParams = layoutParams
                    }

                    // The third argument is the configured corner value from the same jsonConfig
                    // read used for the size.
                    AdConfig2.loadCornerIcon(
                        ivIcon,
                        model.currentVisualLayer().icon,
                        setting.homeControlDiyCorner
                    )

                    (f.fourth as TextView).text = model.appName.orEmpty()

                    // Each add type passes its own trailing number to ControllerClickListener,
                    // counting up from 1 for type 0 to 6 for type 5.
                    view.setOnClickListener(ControllerClickListener(adapter, model, 1))
                }
            }

            // Do-not-disturb add item. The animated view shows the model's open or closed state,
            // and a second image appears only in DIY mode.
            1 -> {
                val model = data as HomeCenterControllerModel
                val f = holder as ControllerBinding?
                if (f != null) {

                    val adapter = owner as AddControllerAdapter

                    AddControllerAdapter.bindDeleteIcon(adapter, f.ivAdd, model)

                    AddControllerAdapter.bindName(adapter, f.tvName, model.type)

                    // The open and close layers are set before showAnimation, so the animation
                    // runs with this model's layers already in place.
                    f.lavAnim.setLayers(
                        model.openLayer,
                        model.closeLayer
                    )

                    f.lavAnim.showAnimation(
                        model.imageAnimationPath,
                        model.open
                    )

                    // Visibility is set in both branches, so the result never depends on the state
                    // the view was left in before.
                    if (ControllerConfig.diyEnabled) {

                        f.ivDisturb.visibility = View.VISIBLE

                        // model.open picks the selected image over the plain one, so a
                        // do-not-disturb entry that is on shows the select variant.
                        AdConfig2.loadImage(
                            if (model.open) {
                                DiyControllerConfigModel.homeSecondTxtFocusSelect
                            } else {
                                DiyControllerConfigModel.homeSecondTxtFocus
                            },
                            f.ivDisturb
                        )

                    } else {

                        f.ivDisturb.visibility = View.GONE
                    }

                    // Click code 2, with view as the target. Unlike type 0, the background is not
                    // set from the visual layer here.
                    f.view.setOnClickListener(
                        ControllerClickListener(adapter, model, 2)
                    )
                }
            }

            // Single-state add item. The animated view is hidden, and the model's current visual
            // layer is drawn into the static ivDisturb image instead.
            2 -> {
                val model = data as HomeCenterControllerModel
                val f = holder as ControllerBinding?
                if (f != null) {

                    val adapter = owner as AddControllerAdapter

                    AddControllerAdapter.bindDeleteIcon(adapter, f.ivAdd, model)

                    AddControllerAdapter.bindName(adapter, f.tvName, model.type)

                    // The layer is read once and reused, since only applyLayer needs it in this
                    // branch.
                    val layer = model.currentVisualLayer()

                    f.ivDisturb.visibility = View.VISIBLE

                    f.lavAnim.visibility = View.GONE

                    AdConfig2.applyLayer(f.ivDisturb, layer)

                    // Click code 3.
                    f.view.setOnClickListener(ControllerClickListener(adapter, model, 3))
                }
            }

            // Music add item. It shows the control icons, background, title and singer, but these
            // preview controls get no click listeners of their own.
            3 -> {
                val model = data as HomeCenterControllerModel
                val f = holder as AdmConfigSearchBinding?
                if (f != null) {

                    val adapter = owner as AddControllerAdapter

                    AddControllerAdapter.bindDeleteIcon(adapter, f.ivAdd as ImageView, model)

                    AddControllerAdapter.bindName(adapter, f.tvName as TextView, model.type)

                    // The play button image follows model.open: imageOpen when it is true,
                    // imageClose otherwise.
                    val playImage =
                        if (model.open) model.imageOpen else model.imageClose

                    // Slot mapping in the controls binding: fourth is previous, second is next and
                    // third is play. The grid music branch uses the same slots.
                    val controller = f.controller as ControlsBinding

                    AdConfig2.loadImage(ControllerConfig.musicPreviousIcon(), controller.fourth as ImageView)
                    AdConfig2.loadImage(ControllerConfig.musicNextIcon(), controller.second as ImageView)
                    AdConfig2.loadImage(playImage, controller.third as ImageView)

                    // The background image comes from the model itself, not from the visual layer
                    // that types 0 and 6 use.
                    AdConfig2.loadBackground(f.ivBg as ImageView, model.backgroundImage, false)

                    val info = f.info as SearchBinding

                    info.tvTitle.let {

                        // The colour choice depends only on whether song is null. Any non-null
                        // value uses the known-title settings.
                        val song = model.song

                        // The configured alpha replaces the alpha channel of the configured colour.
                        val color =
                            if (song == null) {
                                val alpha = MyControllerConfigModel.myControllerJsonConfig.musicUnknownTitleAlpha
                                val colorText = MyControllerConfigModel.myControllerJsonConfig.musicUnknownTitleColor

                                // The resolved white colour resource and the configured text go to
                                // parseColor. The alpha is clamped to 0..1, scaled by 0xFF,
                                // truncated and moved into bits 24..31. For example, alpha 0.5
                                // gives 127, that is 0x7F, so a parsed 0xFFFF0000 becomes
                                // 0x7FFF0000. If anything in the try throws, the stack trace is
                                // printed and the parsed colour is used unchanged.
                                ControllerConfig.parseColor(context().resources.getColor(ColorRes.white, null), colorText).let { parsed ->
                                    try { (parsed and 0x00FFFFFF) or ((MathUtils.clamp(alpha, 0.0f, 1.0f) * 0xFF).toInt() shl 24) } catch (e: Exception) { e.printStackTrace(); parsed }
                                }
                            } else {
                                val alpha = MyControllerConfigModel.myControllerJsonConfig.musicKnownTitleAlpha
                                val colorText = MyControllerConfigModel.myControllerJsonConfig.musicKnownTitleColor

                                ControllerConfig.parseColor(context().resources.getColor(ColorRes.white, null), colorText).let { parsed ->
                                    try { (parsed and 0x00FFFFFF) or ((MathUtils.clamp(alpha, 0.0f, 1.0f) * 0xFF).toInt() shl 24) } catch (e: Exception) { e.printStackTrace(); parsed }
                                }
                            }

                        // The colour is applied before the text is set below. Each setter works
                        // independently, so the order does not change the result.
                        it.setTextColor(color)
                    }

                    // Same rule as the title but with the singer settings. The operands of or are
                    // swapped, and since or is commutative the resulting colour is computed the
                    // same way.
                    info.tvSinger.let {
                        val singer = model.singer

                        val color =
                            if (singer == null) {
                                val alpha = MyControllerConfigModel.myControllerJsonConfig.musicUnknownSingerAlpha
                                val colorText = MyControllerConfigModel.myControllerJsonConfig.musicUnknownSingerColor

                                ControllerConfig.parseColor(context().resources.getColor(ColorRes.white, null), colorText).let { parsed ->
                                    try { ((MathUtils.clamp(alpha, 0.0f, 1.0f) * 0xFF).toInt() shl 24) or (0x00FFFFFF and parsed) } catch (e: Exception) { e.printStackTrace(); parsed }
                                }
                            } else {
                                val alpha = MyControllerConfigModel.myControllerJsonConfig.musicKnownSingerAlpha
                                val colorText = MyControllerConfigModel.myControllerJsonConfig.musicKnownSingerColor

                                ControllerConfig.parseColor(context().resources.getColor(ColorRes.white, null), colorText).let { parsed ->
                                    try { ((MathUtils.clamp(alpha, 0.0f, 1.0f) * 0xFF).toInt() shl 24) or (0x00FFFFFF and parsed) } catch (e: Exception) { e.printStackTrace(); parsed }
                                }
                            }

                        it.setTextColor(color)
                    }

                    // The null check matches the colour choice above. A null song shows "Unknown"
                    // with the unknown-title colour, and a non-null one shows as given with the
                    // known-title colour.
                    info.tvTitle.text = model.song ?: "Unknown"
                    info.tvSinger.text = model.singer ?: "Unknown"

                    (f.clController as ConstraintLayout).setOnClickListener(
                        ControllerClickListener(adapter, model, 4)
                    )
                }
            }

            // Network group add item. The background comes from the model, and each sub-icon's
            // visual layer fills its own toggle image.
            4 -> {
                val model = data as HomeCenterControllerModel
                val f = holder as StepViews?
                if (f != null) {

                    val adapter = owner as AddControllerAdapter

                    AddControllerAdapter.bindDeleteIcon(adapter, f.ivAdd as ImageView, model)

                    AddControllerAdapter.bindName(adapter, f.tvName as TextView, model.type)

                    AdConfig2.loadBackground(f.ivBg as ImageView, model.backgroundImage, false)

                    // A null subIcons skips the loop, sub-icon types other than these four are
                    // ignored, and if the list holds a type twice, the later entry's layer is the
                    // one left on the view.
                    model.subIcons?.forEach {

                        when (it.type) {

                            HomeCenterControllerType.AIRPLANE_MODE -> AdConfig2.applyLayer(f.ivAirplane as ImageView, it.visualLayer)
                            HomeCenterControllerType.WIFI -> AdConfig2.applyLayer(f.ivWifi as ImageView, it.visualLayer)
                            // Mobile data is drawn into ivRate, which is the property the
                            // mobile_data view is read through.
                            HomeCenterControllerType.MOBILE_DATA -> AdConfig2.applyLayer(f.ivRate as ImageView, it.visualLayer)
                            HomeCenterControllerType.BLUETOOTH -> AdConfig2.applyLayer(f.ivBluetooth as ImageView, it.visualLayer)

                            else -> Unit
                        }
                    }

                    (f.clController as ConstraintLayout).setOnClickListener(ControllerClickListener(adapter, model, 5))
                }
            }

            // Seek bar add item, a preview of brightness or volume that does not react to
            // dragging.
            5 -> {
                val model = data as HomeCenterControllerModel
                val f = holder as ActivityFavoritesBinding?
                if (f != null) {

                    val adapter = owner as AddControllerAdapter

                    AddControllerAdapter.bindDeleteIcon(adapter, f.ivAdd as ImageView, model)

                    AddControllerAdapter.bindName(adapter, f.tvName as TextView, model.type)

                    (f.seekbar as SeekBarControlView).interactionEnabled = false

                    // interactionEnabled was just cleared, so the bar only shows a value. Only
                    // BRIGHTNESS and VOLUME get a source, and other model types leave the bar's
                    // images and value as they were.
                    when (model.type) {

                        HomeCenterControllerType.BRIGHTNESS -> {

                            val startImage = ControllerConfig.brightnessStart()

                            val endImage = ControllerConfig.brightnessEnd()

                            val blockImage = ControllerConfig.brightnessBlock()

                            // A null or negative brightness falls back to 128 on a 0..255 scale.
                            // For example, -1 shows 128 and 200 shows 200.
                            val brightness = AdConfig2.currentBrightness

                            f.seekbar.setSource(
                                startImage,
                                null,
                                endImage,
                                blockImage,
                                if (brightness != null && brightness >= 0) brightness else 128,
                                255
                            )
                        }

                        HomeCenterControllerType.VOLUME -> {

                            // currentVolume() returns a pair whose parts are cast to Number and
                            // truncated with toInt. For example, a Float 7.9 becomes 7.
                            val volume = AdConfig2.currentVolume()

                            val musicStartColor = ControllerConfig.volumeStart()

                            val musicCenterColor = ControllerConfig.volumeCenter()

                            val musicEndColor = ControllerConfig.volumeEnd()

                            val musicBlockColor = ControllerConfig.volumeBlock()

                            // Brightness passes null as the centre image, but volume supplies all
                            // four images. In the last two positions volume passes the pair's
                            // first and second parts, where brightness passes its value and 255.
                            f.seekbar.setSource(
                                musicStartColor,
                                musicCenterColor,
                                musicEndColor,
                                musicBlockColor,
                                (volume.first as Number).toInt(),
                                (volume.second as Number).toInt()
                            )
                        }

                        else -> Unit
                    }

                    (f.clSeekBarLayout as ConstraintLayout).setOnClickListener(
                        ControllerClickListener(adapter, model, 6)
                    )
                }
            }

            // Grid launcher app item. It sizes and loads the icon like add type 0, but wires a
            // delete action and a UiClickListener instead of a ControllerClickListener.
            6 -> {
                val model = data as HomeCenterControllerModel
                val f = holder as a_2?
                if (f != null) {

                    // f.d is cast to ConstraintLayout and serves as the delete target, the
                    // background view and the click target.
                    val clSeekBar = f.d as ConstraintLayout

                    // Grid types require the owner to be a GridControllerAdapter. An
                    // AddControllerAdapter owner would make this cast throw.
                    val adapter = owner as GridControllerAdapter

                    // Both the delete icon and the card are passed, together with the model.
                    GridControllerAdapter.bindDeleteAction(adapter, f.b as ImageView, clSeekBar, model)

                    val layer = model.currentVisualLayer()

                    AdConfig2.applyBackground(clSeekBar, layer.background)

                    val ivIcon = f.c as ImageView

                    val config = ControllerConfig.jsonConfig()

                    // Uses the holder's context() where type 0 uses the icon's own context. The
                    // size and truncation rules are the same, so an icon here matches one of the
                    // same configured size there.
                    c_2.n(
                        context(),
                        TypedValue.COMPLEX_UNIT_DIP,
                        config.homeControlDiySize
                    ).toInt().let {
                        val layoutParams = ivIcon.layoutParams
                        layoutParams.width = it
                        layoutParams.height = it
                        ivIcon.layoutParams = layoutParams
                    }

                    AdConfig2.loadCornerIcon(ivIcon, model.currentVisualLayer().icon, config.homeControlDiyCorner)

                    // Grid click codes are numbered separately from the add list: 1 here, 2 for
                    // type 8, 3 to 5 for the music buttons and 6 to 9 for the network sub-icons.
                    clSeekBar.setOnClickListener(
                        UiClickListener(
                            adapter,
                            model,
                            1
                        )
                    )
                }
            }

            // Grid do-not-disturb item. The animated view gets layers, DIY frame images, a state
            // listener and a switch click.
            7 -> {
                val model = data as HomeCenterControllerModel
                val f = holder as SearchSourceBinding?
                if (f != null) {

                    val adapter = owner as GridControllerAdapter

                    // The delete action is tied to the binding's root, cast to ConstraintLayout,
                    // rather than to a separate item_layout property.
                    GridControllerAdapter.bindDeleteAction(adapter, f.ivAdd as ImageView, f.root as ConstraintLayout, model)

                    val doNotDisturb = f.doNotDisturb as AnimationImageView

                    doNotDisturb.setLayers(
                        model.openLayer,
                        model.closeLayer,
                    )

                    doNotDisturb.showAnimation(
                        model.imageAnimationPath,
                        model.open
                    )

                    // toMutableList gives the view its own copy of the shared bitmap list. The
                    // value is null when DIY mode is off or when no bitmaps are configured.
                    doNotDisturb.frameImages =
                        if (ControllerConfig.diyEnabled)
                            DiyControllerConfigModel.diyDoNotDisturbModeBitmaps?.toMutableList()
                        else
                            null

                    // State listener code 0. Type 8 uses code 1 for its animated switches.
                    doNotDisturb.listener = AnimationStateListener(adapter, model, 0)

                    // SwitchClickListener receives the whole binding f rather than a single view,
                    // with code 2. Type 8 passes code 3.
                    doNotDisturb.setOnClickListener(SwitchClickListener(2, adapter, f))

                    val ivDisturb = f.ivDisturb as ImageView

                    // Same DIY rule as add type 1: the second image shows only in DIY mode and
                    // follows model.open.
                    if (ControllerConfig.diyEnabled) {

                        ivDisturb.visibility = View.VISIBLE

                        AdConfig2.loadImage(
                            if (model.open) {
                                DiyControllerConfigModel.homeSecondTxtFocusSelect
                            } else {
                                DiyControllerConfigModel.homeSecondTxtFocus
                            },
                            ivDisturb
                        )

                    } else {

                        ivDisturb.visibility = View.GONE
                    }
                }
            }

            // Grid single item. Four model types use the animated view as a switch, and every
            // other type uses the static image.
            8 -> {
                val model = data as HomeCenterControllerModel
                val f = holder as AiStyleBinding?
                if (f != null) {

                    val adapter = owner as GridControllerAdapter

                    GridControllerAdapter.bindDeleteAction(adapter, f.second as ImageView, f.fourth as ConstraintLayout, model)

                    // This local shadows the class property type. Inside this branch, type means
                    // the model's control type, not the view type that chose the branch.
                    val type = model.type

                    val ivImg = f.third as ImageView

                    val lavAnim = f.first as AnimationImageView

                    // RECORD, FLASHLIGHT, AUTO_ROTATE and MUTE take the animated path. Any other
                    // model type gets a static image with a plain click listener.
                    if (type != HomeCenterControllerType.RECORD
                        && type != HomeCenterControllerType.FLASHLIGHT
                        && type != HomeCenterControllerType.AUTO_ROTATE
                        && type != HomeCenterControllerType.MUTE) {

                        val layer = model.currentVisualLayer()

                        // Each path sets the visibility of both views, so exactly one of ivImg and
                        // lavAnim is shown whichever path the item took before.
                        ivImg.visibility = View.VISIBLE
                        lavAnim.visibility = View.GONE

                        AdConfig2.applyLayer(ivImg, layer)

                        // The click goes on the image itself, with code 2.
                        ivImg.setOnClickListener(
                            UiClickListener(adapter, model, 2)
                        )

                    } else {

                        ivImg.visibility = View.GONE
                        lavAnim.visibility = View.VISIBLE

                        lavAnim.setLayers(
                            model.openLayer,
                            model.closeLayer
                        )

                        lavAnim.showAnimation(
                            model.imageAnimationPath,
                            model.open
                        )

                        // On the animated path the view gets a state listener with code 1 and a
                        // switch click with code 3, which receives the whole binding.
                        lavAnim.listener = AnimationStateListener(adapter, model, 1)

                        lavAnim.setOnClickListener(SwitchClickListener(3, adapter, f))
                    }
                }
            }

            // Grid music item. Previous, play and next each get their own click, and the card gets
            // two long-press hooks.
            9 -> {
                val model = data as HomeCenterControllerModel
                val f = holder as ContentBinding?
                if (f != null) {

                    // clController is the card, used for the delete action, both long-press
                    // registrations and the listener set at the end.
                    val root = f.clController as ConstraintLayout

                    val adapter = owner as GridControllerAdapter

                    GridControllerAdapter.bindDeleteAction(adapter, f.ivAdd as ImageView, root, model)

                    // The card is passed both as the view and as the second argument, with
                    // long-press code 0. Long-press codes 1 to 5 are used by the network group.
                    adapter.attachLongPress(root, root, LongPressCallback(adapter, model, 0))

                    val playImage =
                        if (model.open) model.imageOpen else model.imageClose

                    val controller = f.controller as ControlsBinding

                    // Same slot mapping as add type 3: fourth is previous, second is next and
                    // third is play. Here the views are kept in locals because they also get click
                    // listeners below.
                    val ibPre = controller.fourth as ImageView
                    AdConfig2.loadImage(ControllerConfig.musicPreviousIcon(), ibPre)

                    val ibNext = controller.second as ImageView
                    AdConfig2.loadImage(ControllerConfig.musicNextIcon(), ibNext)

                    val ibPlay = controller.third as ImageView
                    AdConfig2.loadImage(playImage, ibPlay)

                    AdConfig2.loadBackground(f.ivBg as ImageView, model.backgroundImage, false)

                    val info = f.info as SearchBinding

                    val tvTitle = info.tvTitle

                    tvTitle.let {

                        val song = model.song

                        // The configured alpha replaces the alpha channel of the configured colour.
                        val color =
                            if (song == null) {
                                val alpha = MyControllerConfigModel.myControllerJsonConfig.musicUnknownTitleAlpha
                                val colorText = MyControllerConfigModel.myControllerJsonConfig.musicUnknownTitleColor

                                // The same title colour rule as add type 3. For example, alpha 1.0
                                // gives 255, shifted to 0xFF000000, so the parsed colour becomes
                                // fully opaque.
                                ControllerConfig.parseColor(context().resources.getColor(ColorRes.white, null), colorText).let { parsed ->
                                    try { (parsed and 0x00FFFFFF) or ((MathUtils.clamp(alpha, 0.0f, 1.0f) * 0xFF).toInt() shl 24) } catch (e: Exception) { e.printStackTrace(); parsed }
                                }
                            } else {
                                val alpha = MyControllerConfigModel.myControllerJsonConfig.musicKnownTitleAlpha
                                val colorText = MyControllerConfigModel.myControllerJsonConfig.musicKnownTitleColor

                                ControllerConfig.parseColor(context().resources.getColor(ColorRes.white, null), colorText).let { parsed ->
                                    try { (parsed and 0x00FFFFFF) or ((MathUtils.clamp(alpha, 0.0f, 1.0f) * 0xFF).toInt() shl 24) } catch (e: Exception) { e.printStackTrace(); parsed }
                                }
                            }

                        it.setTextColor(color)
                    }

                    val tvSinger = info.tvSinger

                    tvSinger.let {
                        val singer = model.singer

                        val color =
                            if (singer == null) {
                                val alpha = MyControllerConfigModel.myControllerJsonConfig.musicUnknownSingerAlpha
                                val colorText = MyControllerConfigModel.myControllerJsonConfig.musicUnknownSingerColor

                                // The same singer colour rule as add type 3. An alpha above 1 is
                                // clamped, so for example 1.7 still gives 0xFF.
                                ControllerConfig.parseColor(context().resources.getColor(ColorRes.white, null), colorText).let { parsed ->
                                    try { ((MathUtils.clamp(alpha, 0.0f, 1.0f) * 0xFF).toInt() shl 24) or (0x00FFFFFF and parsed) } catch (e: Exception) { e.printStackTrace(); parsed }
                                }
                            } else {
                                val alpha = MyControllerConfigModel.myControllerJsonConfig.musicKnownSingerAlpha
                                val colorText = MyControllerConfigModel.myControllerJsonConfig.musicKnownSingerColor

                                ControllerConfig.parseColor(context().resources.getColor(ColorRes.white, null), colorText).let { parsed ->
                                    try { ((MathUtils.clamp(alpha, 0.0f, 1.0f) * 0xFF).toInt() shl 24) or (0x00FFFFFF and parsed) } catch (e: Exception) { e.printStackTrace(); parsed }
                                }
                            }

                        it.setTextColor(color)
                    }

                    // Only a null song or singer shows "Unknown", which keeps the text in line
                    // with the colour chosen above.
                    tvTitle.text = model.song ?: "Unknown"
                    tvSinger.text = model.singer ?: "Unknown"

                    // A TextView scrolls marquee text only while it is selected, so both labels
                    // are selected here for whatever ellipsizing the layout gives them.
                    tvTitle.isSelected = true
                    tvSinger.isSelected = true

                    // Codes 3, 4 and 5 go to previous, play and next in that order.
                    ibPre.setOnClickListener(UiClickListener(adapter, model, 3))
                    ibPlay.setOnClickListener(UiClickListener(adapter, model, 4))
                    ibNext.setOnClickListener(UiClickListener(adapter, model, 5))

                    // The card also gets a direct long-click listener with code 0, in addition to
                    // the attachLongPress registration above.
                    root.setOnLongClickListener(UiLongClickListener(adapter, model, 0))
                }
            }

            // Grid network group. Unlike add type 4, each sub-icon gets its own click and long
            // press, and the card gets a long press but no click.
            10 -> {
                val model = data as HomeCenterControllerModel
                val f = holder as J1_2?
                if (f != null) {

                    // f.e is cast to ConstraintLayout and used as the delete target, as the card's
                    // own long-press view and as the second argument of every sub-icon's long
                    // press.
                    val root = f.e as ConstraintLayout

                    val adapter = owner as GridControllerAdapter

                    GridControllerAdapter.bindDeleteAction(adapter, f.d as ImageView, root, model)

                    // The card's long press uses code 1, and the four sub-icons use codes 2 to 5.
                    adapter.attachLongPress(root, root, LongPressCallback(adapter, model, 1))

                    // f.b is cast to ImageView and receives the model's background image.
                    AdConfig2.loadBackground(f.b as ImageView, model.backgroundImage, false)

                    // A null subIcons binds only the card. An unknown sub-icon type is skipped,
                    // and a duplicated type sets that icon's layer and listeners again, so the
                    // later entry wins.
                    model.subIcons?.forEach {

                        when (it.type) {

                            // Airplane mode: the layer goes into f.a, with click code 6 and
                            // long-press code 2. The three cases below follow the same pattern
                            // with their own codes.
                            HomeCenterControllerType.AIRPLANE_MODE -> {
                                val ivAirplane = f.a as ImageView
                                AdConfig2.applyLayer(ivAirplane, it.visualLayer)
                                ivAirplane.setOnClickListener(UiClickListener(adapter, model, 6))
                                adapter.attachLongPress(ivAirplane, root, LongPressCallback(adapter, model, 2))
                            }
                            // Wi-Fi uses f.g, with click code 7 and long-press code 3.
                            HomeCenterControllerType.WIFI -> {
                                val ivWifi = f.g as ImageView
                                AdConfig2.applyLayer(ivWifi, it.visualLayer)
                                ivWifi.setOnClickListener(UiClickListener(adapter, model, 7))
                                adapter.attachLongPress(ivWifi, root, LongPressCallback(adapter, model, 3))
                            }
                            // Mobile data uses f.f, with click code 8 and long-press code 4.
                            HomeCenterControllerType.MOBILE_DATA -> {
                                val ivRate = f.f as ImageView
                                AdConfig2.applyLayer(ivRate, it.visualLayer)
                                ivRate.setOnClickListener(UiClickListener(adapter, model, 8))
                                adapter.attachLongPress(ivRate, root, LongPressCallback(adapter, model, 4))
                            }
                            // Bluetooth uses f.c, with click code 9 and long-press code 5.
                            HomeCenterControllerType.BLUETOOTH -> {
                                val ivBluetooth = f.c as ImageView
                                AdConfig2.applyLayer(ivBluetooth, it.visualLayer)
                                ivBluetooth.setOnClickListener(UiClickListener(adapter, model, 9))
                                adapter.attachLongPress(ivBluetooth, root, LongPressCallback(adapter, model, 5))
                            }

                            else -> Unit
                        }
                    }
                }
            }

            else -> {
                // Grid seek bar item for types above 10 and negative types. It is the live version
                // of add type 5: interaction is not disabled, and progress listeners are attached.
                val model = data as HomeCenterControllerModel
                val f = holder as ControlsBinding?
                if (f != null) {

                    val adapter = owner as GridControllerAdapter

                    // second is the delete icon and third is item_layout, in the order bindViews
                    // stored them.
                    GridControllerAdapter.bindDeleteAction(adapter, f.second as ImageView, f.third as ConstraintLayout, model)

                    val seekbar = f.fourth as SeekBarControlView

                    // The long-click listener is set for every model type, before the when, with
                    // code 1. Type 9 uses code 0 for its card.
                    seekbar.onSeekBarLongClickListener = UiLongClickListener(adapter, model, 1)

                    // Only BRIGHTNESS and VOLUME set a source and a progress listener. Any other
                    // model type keeps whatever source and progress listener the seek bar already
                    // had.
                    when (model.type) {

                        HomeCenterControllerType.BRIGHTNESS -> {

                            val startImage = ControllerConfig.brightnessStart()

                            val endImage = ControllerConfig.brightnessEnd()

                            val blockImage = ControllerConfig.brightnessBlock()

                            // The same fallback as add type 5: a null or negative brightness shows
                            // 128 out of 255.
                            val brightness = AdConfig2.currentBrightness

                            f.fourth.setSource(
                                startImage,
                                null,
                                endImage,
                                blockImage,
                                if (brightness != null && brightness >= 0) brightness else 128,
                                255
                            )

                            // The adapter and the number 18 are passed to
                            // BrightnessProgressListener. The listener is attached only after
                            // setSource has set the starting value.
                            val listener = BrightnessProgressListener(adapter, 18)

                            seekbar.setProgressListener(listener)
                        }

                        HomeCenterControllerType.VOLUME -> {

                            // The same pair as add type 5: both parts are cast to Number and
                            // truncated, so fractional values lose their fraction.
                            val volume = AdConfig2.currentVolume()

                            val musicStartColor = ControllerConfig.volumeStart()

                            val musicCenterColor = ControllerConfig.volumeCenter()

                            val musicEndColor = ControllerConfig.volumeEnd()

                            val musicBlockColor = ControllerConfig.volumeBlock()

                            f.fourth.setSource(
                                musicStartColor,
                                musicCenterColor,
                                musicEndColor,
                                musicBlockColor,
                                (volume.first as Number).toInt(),
                                (volume.second as Number).toInt()
                            )

                            // The volume listener receives only the adapter. It too is attached
                            // after the bar's source and starting value are in place.
                            val listener = VolumeProgressListener(adapter)

                            seekbar.setProgressListener(listener)
                        }

                        else -> Unit
                    }
                }
            }
        }
    }
}

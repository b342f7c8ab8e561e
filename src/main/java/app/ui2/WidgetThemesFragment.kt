package app.ui2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.ButtonDialogBinding
import com.live.wallpaper.theme.background.launcher.free.db.AppDataBase as AppDatabase
import util.DimensionUtils
import app.weather.DetailLauncher
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import com.live.wallpaper.theme.background.launcher.free.model.WidgetDetailItem
import com.live.wallpaper.theme.background.launcher.free.model.WidgetItem
import app.iconpack.ui.GridSpacingDecoration
import app.iconpack.ui.PetWidgetPageFactory

/**
 * Shows the user's saved widgets of one size in a grid; a tapped one is applied to the home-screen
 * widget whose id came in the arguments. onCreate reads the id and size, and onViewCreated builds
 * the grid and observes the widget table for that size. onCard keeps the rows and gives the
 * adapter one item per row, so a tap's position indexes both alike. createWidgetItem takes the
 * package description read by DetailLauncher with its key cut before "~", or else a photo item
 * built from the row's own pictures.
 */
class WidgetThemesFragment : Fragment() {

    internal lateinit var binding: ButtonDialogBinding

    internal lateinit var adapter: PetWidgetPageFactory

    /**
     * -1 marks that no widget id was passed.
     */
    private var appWidgetId: Int = -1
    /**
     * A missing size argument falls back to 1.
     */
    private var widgetSize: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appWidgetId = arguments?.getInt("appWidgetId", -1) ?: -1
        widgetSize = arguments?.getInt("com.themekit.lite.widgets.themes.widget.size",1) ?: 1

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = ButtonDialogBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity ?: return
        // With no valid id, no adapter is created and nothing is observed, so the grid stays
        // empty.
        if (appWidgetId < 0) return

        adapter = PetWidgetPageFactory(this.activity ?: return, widgetSize)
        // Size 1 gives two columns; every other size gets one full-width column.
        val spanCount = if (widgetSize == 1) 2 else 1
        val space = DimensionUtils.applyDimension(activity, 1, 4).toInt()
        val layoutManager = GridLayoutManager(activity, spanCount)

        binding.recyclerView.layoutManager = layoutManager
        // The same space is used horizontally and vertically between cells.
        binding.recyclerView.addItemDecoration(
            GridSpacingDecoration(space, space)
        )

        binding.recyclerView.adapter = adapter

        // A tapped widget goes on the placed widget, through the install screen's update.
        adapter.itemClickListener = { position ->
            DetailLauncher.update(activity, widgets[position], intArrayOf(appWidgetId))
        }
        // The query is observed with the view's lifecycle owner, so every change to the rows of
        // this size reaches onCard until the view is destroyed.
        AppDatabase.getInstance().widgetDao().getByTypeWidgetCard(widgetSize)
            .observe(viewLifecycleOwner) { onCard(it) }

    }

    /** My widgets of this size, as the list shows them. */
    private var widgets: List<MyWidgetEntity> = emptyList()

    /** Shows [list]: each widget's package description, or its own pictures for a photo widget. */
    private fun onCard(list: List<MyWidgetEntity>) {
        val context = context ?: return
        // widgets is set before the adapter items, keeping positions in step for the click
        // handler.
        widgets = list
        // Only the item is kept; the size in the pair is dropped.
        adapter.setItems(list.map { it.createWidgetItem(context).first })
    }
}

/** The widget's package description, or its own pictures for a photo widget, with its size. */
fun MyWidgetEntity.createWidgetItem(context: Context): Pair<WidgetItem, Int> =
    (DetailLauncher.readItem(context, key)?.apply { key = this@createWidgetItem.key.substringBefore("~") }
        ?: WidgetItem(key, DetailLauncher.TYPE_PHOTO, size,
            list = listOf(WidgetDetailItem(key, DetailLauncher.TYPE_PHOTO, size, picList = picList)))) to size

/*
 * Turns stored widget rows into widget items for the themes fragment and shows them on the main
 * thread. Each row is keyed by the text before its first '~' plus its position. Only one item per
 * key is kept, favouring the larger size. Rows that yield no widget, or that lose the size check,
 * are deleted from the database.
 */
package app.ui2

import app.user.AppUtils
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import com.live.wallpaper.theme.background.launcher.free.model.WidgetItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WidgetThemesFragment.loadWidgetsSuspend(entities: List<MyWidgetEntity>) {
        // With no activity the function returns at once, so no rows are deleted and nothing is
        // shown.
        val context = activity ?: return
        val widgets = LinkedHashMap<String, Pair<WidgetItem, Long>>()
        val widgetsToDelete = ArrayList<MyWidgetEntity>()

        for (entity in entities) {
            val key = entity.key
            val secondIndex = key.indexOf("~")
            // With no '~' the whole key is used; 'a~1' and 'a~2' at position 3 both become 'a3'.
            val shortKey = if (secondIndex != -1) key.substring(0, secondIndex) else key
            val uniqueKey = "$shortKey${entity.position}"

            val pair = entity.createWidgetItem(context)
            val widget = pair.first
            val size = pair.second.toLong()

            if (widget == null) {
                widgetsToDelete.add(entity)
                continue
            }

            val existing = widgets[uniqueKey]
            // A later row replaces the kept one only with a strictly larger size; at an equal or
            // smaller size the later row is the one deleted.
            if (existing != null && size <= existing.second) {
                widgetsToDelete.add(entity)
                continue
            }
            widgets[uniqueKey] = Pair(widget, size)
        }

        for (entity in widgetsToDelete) {
            AppUtils.getDatabase().widgetDao().delete(entity.key, entity.position, entity.size)
        }

        // LinkedHashMap keeps each key in its first-insertion order, even when its value is
        // replaced.
        val items = ArrayList(widgets.values.map { it.first })
        // The list is handed to the adapter only on the main dispatcher.
        withContext(Dispatchers.Main) {
            showWidgetListSuspend(items)
        }
    }

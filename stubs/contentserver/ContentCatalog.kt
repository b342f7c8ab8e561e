// Part of the stand-in for the app's content server (see ContentServer): the small data set it
// ships, and the answers it computes from it (filter by category and type, keyword search,
// paging). Items are built with the app's own models, so Gson gives exactly the shapes they parse.
package contentserver

import app.model.SourceType
import com.live.wallpaper.theme.background.launcher.free.model.CategoryInfo
import com.live.wallpaper.theme.background.launcher.free.model.CategoryRecommend
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief

class ContentCatalog(private val baseUrl: String) {
    /** Category keys and names of each type, in display order. */
    private val categoryNames: Map<SourceType, List<Pair<String, String>>> = linkedMapOf(
        SourceType.THEME to listOf("cute" to "Cute", "dark" to "Dark", "nature" to "Nature"),
        SourceType.ICON to listOf("minimal" to "Minimal", "neon" to "Neon", "retro" to "Retro"),
        SourceType.WIDGET to listOf("clock" to "Clock", "calendar" to "Calendar", "photo" to "Photo"),
        SourceType.STILL_WALLPAPER to listOf("landscape" to "Landscape", "abstract" to "Abstract", "animals" to "Animals"),
        SourceType.LIVE_WALLPAPER to listOf("ocean" to "Ocean", "space" to "Space", "particles" to "Particles"),
        SourceType.CONTROL to listOf("classic" to "Classic", "colorful" to "Colorful", "glass" to "Glass"),
    )

    /** Resources in each category. */
    val perCategory = 12

    /** The widget types the widget categories cycle through: picture, weather, battery, countdown, music. */
    private val widgetTypes = listOf(1, 12, 13, 14, 17)

    /** Words offered as hot search tags. */
    val hotWords = listOf("cute", "dark", "neon", "ocean", "clock", "space", "retro", "glass")

    val categories: List<CategoryInfo> = categoryNames.flatMap { (type, names) ->
        names.map { (key, name) -> CategoryInfo("${typeWord(type)}_$key", name, type.value) }
    }

    /** Resources by category key. */
    private val resources: Map<String, List<SourceBrief>> = categories.associate { category ->
        category.key!! to (1..perCategory).map { i -> resource(category, i) }
    }

    fun categoriesOf(type: Int): List<CategoryInfo> = categories.filter { it.type == type }

    fun allResources(): List<SourceBrief> = resources.values.flatten()

    fun find(key: String): SourceBrief? = allResources().firstOrNull { it.key == key }

    /** The resources of the given categories that have [type], in category order. */
    fun byCategories(keys: List<String>, type: Int): List<SourceBrief> =
        keys.flatMap { resources[it].orEmpty() }.filter { it.sourceType == type }

    /** Resources of [type] whose name or category name holds [keyword], ignoring case. */
    fun search(keyword: String, type: Int): List<SourceBrief> {
        val word = keyword.trim().lowercase()
        return categories.filter { it.type == type }.flatMap { category ->
            val categoryHit = category.name!!.lowercase().contains(word)
            resources[category.key].orEmpty().filter { categoryHit || it.name!!.lowercase().contains(word) }
        }
    }

    /** The first category of each type, with its first resources, as the search screen shows. */
    fun recommendations(): List<CategoryRecommend> = categoryNames.keys.map { type ->
        val category = categoriesOf(type.value).first()
        CategoryRecommend(category.key, category.name, category.type, resources[category.key].orEmpty().take(6))
    }

    private fun resource(category: CategoryInfo, index: Int): SourceBrief {
        val type = SourceType.fromValue(category.type)
        val key = "%s_%02d".format(category.key, index)
        val image = { suffix: String -> "${baseUrl}img/${key}$suffix.png" }
        return SourceBrief(
            key = key,
            name = "${category.name} $index",
            storageKey = key,
            packageUrl = "${baseUrl}package/$key.zip",
            thumb = image("_thumb"),
            preview = image(""),
            previewSmall = image("_small"),
            previewLong = image("_long"),
            previewShort = image("_short"),
            previewLarger = image("_large"),
            themeThumb = if (type == SourceType.THEME || type == SourceType.ICON) image("_theme") else null,
            livewallaperThumb = if (type == SourceType.LIVE_WALLPAPER) image("_live") else null,
            controlCenterThumb = if (type == SourceType.CONTROL) image("_control") else null,
            // every third one must be unlocked
            isFree = index % 3 != 0,
            isNew = index <= 2,
            sourceType = type.value,
            widgetType = if (type == SourceType.WIDGET) widgetTypes[(index - 1) % widgetTypes.size] else 0,
        ).apply {
            // every fourth one is for VIP users only
            isAdLocked = index % 4 == 0
        }
    }

    private fun typeWord(type: SourceType) = type.name.lowercase()
}

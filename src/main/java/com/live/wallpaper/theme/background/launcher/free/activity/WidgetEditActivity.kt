/*
 * Edits the preview of a countdown or festival widget whose MyWidgetEntity arrives in the
 * launching intent. applyIntent reads the entity and the widget id and resets the four override
 * fields. It then wires the click listeners, the colour list, the name watcher and a VIP-state
 * observer, and starts LoadDatesCoroutine on Dispatchers.IO. refreshViews builds the preview
 * through resolveDate, festivalLabel, countDownType and parseTextColor; each of these lets a
 * non-empty override win over detailItem's value. onCreate must assign billModel before
 * applyIntent runs, because applyIntent throws if it is still unset.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import banner.AdBannerProvider

import app.clicks.LiveDataObserver as ItemObserver
import app.clicks.ClickListener
import app.clicks.DispatchFunction
import app.clicks.LoadDatesCoroutine
import app.clicks.ColorAdapter

import app.iconpack.ui.GridSpacingDecoration

import billing.AdsConfig
import billing.BillViewModelFactory
import billing.BillingViewModel

import databinding.WidgetEditBinding

import app.center.controller.ControllerDispatcher
import watcher.HintWatcher as TextChangeWatcher
import app.weather.DetailLauncher
import festival.FestivalData

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import com.live.wallpaper.theme.background.launcher.free.model.WidgetDetailItem
import com.live.wallpaper.theme.background.launcher.free.model.WidgetEditColorSelectMode

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WidgetEditActivity : BaseActivity() {

    /**
     * Assigned only in applyIntent, after the entity extra is found, so refreshViews must not run
     * before that, since it reads size.
     */
    lateinit var myWidget: MyWidgetEntity
    /**
     * Read again on every applyIntent and false whenever the extra or the intent is missing; it is
     * set even when the activity then finishes.
     */
    var myWidgetCanUse: Boolean = false
    /**
     * Stays -1 when the intent carries no EXTRA_APPWIDGET_ID.
     */
    var appWidgetId = -1

    lateinit var binding: WidgetEditBinding
    lateinit var billModel: BillingViewModel

    /**
     * Every reader below falls back to an empty string, 0 or the default colour while this is
     * null.
     */
    var detailItem: WidgetDetailItem? = null

    /**
     * Each override uses an empty string, null or -1 to mean "not set", and applyIntent restores
     * those values for every new intent.
     */
    var textColorOverride: String = ""
    var festivalOverride: String? = null
    var countDownOverride: Int = -1
    var dateOverride: String = ""

    val scaleLarge = 0.6f
    val scaleMedium = 0.5f
    val scaleSmall = 0.375f

    /**
     * refreshViews indexes this by countdown type 1 to 3; type 0 shows the full date rather than
     * the first label.
     */
    val repeatOptions: Array<String> = arrayOf(
        "No repetition", "Every year", "Every month", "Weekly"
    )

    val colorAdapter by lazy { ColorAdapter() }
    private val nameWatcher by lazy { TextChangeWatcher(this, 3) }
    /**
     * The first entry carries no colour and starts selected; the rest are hex strings that
     * Color.parseColor accepts. The same list instance is handed to colorAdapter on every
     * applyIntent.
     */
    val colorItems = arrayListOf(
        WidgetEditColorSelectMode(
            isLine = false,
            isSelect = true
        ),
        WidgetEditColorSelectMode(false, "#FFFFFF"),
        WidgetEditColorSelectMode(false, "#000000"),
        WidgetEditColorSelectMode(false, "#FFD3A0"),
        WidgetEditColorSelectMode(false, "#CCF498"),
        WidgetEditColorSelectMode(false, "#A3CDFF"),
        WidgetEditColorSelectMode(false, "#FFA0A0"),
        WidgetEditColorSelectMode(false, "#D8AEFF"),
        WidgetEditColorSelectMode(false, "#EA447D"),
        WidgetEditColorSelectMode(false, "#48FED5"),
        WidgetEditColorSelectMode(false, "#58FAFF"),
        WidgetEditColorSelectMode(false, "#1162FF"),
        WidgetEditColorSelectMode(false, "#F43636"),
        WidgetEditColorSelectMode(false, "#4908B9"),
        WidgetEditColorSelectMode(false, "#3DD691"),
        WidgetEditColorSelectMode(false, "#A1000F"),
        WidgetEditColorSelectMode(false, "#6A389D"),
        WidgetEditColorSelectMode(false, "#646466"),
        WidgetEditColorSelectMode(false, "#A57747"),
        WidgetEditColorSelectMode(false, "#666D66"),
        WidgetEditColorSelectMode(false, "#363970"),
        WidgetEditColorSelectMode(false, "#5E3071"),
        WidgetEditColorSelectMode(false, "#5E2D41")
    )

    init {
        AdBannerProvider.getInstance()
    }

    override fun isAdEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WidgetEditBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Scoped to this activity, and assigned before applyIntent so its isInitialized check
        // passes.
        billModel = ViewModelProvider(this, BillViewModelFactory(0)).get(
            BillingViewModel::class.java
        )

        applyIntent(intent)
    }

    /**
     * Reuses this instance; applyIntent clears the overrides, so edits made for the previous
     * entity are dropped.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        applyIntent(intent)

    }

    // Falls back to the next upcoming festival date ("yyyy-MM-dd-0"), or today when none is known.
    fun resolveDate(value: String): String {
        // Computed even when an override or value wins below; the "-0" suffix gives the
        // 12-character "yyyy-MM-dd-0" form that refreshViews expects, and 0 lies outside the 1..7
        // weekday range.
        var result = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis())) + "-0"

        // Goes through festivalLabel, so a festival override also changes which date list is
        // searched.
        val dates = FestivalData.festivalDates[festivalLabel(detailItem?.festivalName ?: "")]
        var nextDate: String? = null
        if (dates != null) {
            val now = Calendar.getInstance().time
            nextDate = dates.map { dateString ->
                val date = dateString.split("/")
                // Only year, month and day are set, so the time of day stays at "now" plus a few
                // milliseconds; a festival falling today therefore passes the >= now filter and
                // counts as upcoming.
                val calendar = Calendar.getInstance()
                calendar.set(
                    date[0].toInt(),
                    date[1].toInt() - 1,
                    date[2].toInt()
                )
                Pair(calendar.time, dateString)
            }.filter {
                it.first >= now
            }.minByOrNull {
                it.first
            }?.second
        }
        if (nextDate != null) {
            // "Y/M/D" becomes "Y-M-D-0", keeping the same separator layout as the today fallback.
            result = nextDate.replace("/", "-") + "-0"
        }

        // Precedence is dateOverride, then the caller's value, then the upcoming festival date or
        // today.
        return when {
            dateOverride.isNotBlank() -> dateOverride
            value.isNotBlank() -> value
            else -> result
        }
    }

    /**
     * A non-blank override wins, then the caller's name; the result is an empty string when both
     * are blank.
     */
    fun festivalLabel(beforeName: String): String
    {
        val value = festivalOverride
        return when {
            !value.isNullOrBlank() -> value
            beforeName.isNotBlank() -> beforeName
            else -> ""
        }
    }

    /**
     * A non-negative override wins; otherwise a negative default becomes 0, so override -1 with
     * default -3 returns 0.
     */
    fun countDownType(defaultValue: Int): Int {
        return if (countDownOverride >= 0) {
            countDownOverride
        } else when {
            defaultValue < 0 -> 0
            else -> defaultValue
        }
    }

    /**
     * A non-blank override wins over default. A blank result falls back to
     * R.color.widget_text_default, and so does an unparseable string: "#FFD3A0" parses, while
     * "abc" throws inside parseColor and is caught.
     */
    fun parseTextColor(default: String?): Int {
        var color = when {
            textColorOverride.isNotBlank() -> textColorOverride
            default.isNullOrBlank() -> null
            else -> default
        }
        return when {
            color.isNullOrBlank() -> resources.getColor(R.color.widget_text_default)
            else -> try {
                Color.parseColor(color)
            } catch (e: Exception) {
                e.printStackTrace()
                return resources.getColor(R.color.widget_text_default)
            }
        }
    }

    fun applyIntent(intent: Intent?)
    {
        // Missing, or of another type, yields null through the safe cast, which makes the activity
        // finish without touching any other state.
        val myWidgetIntent = intent?.getSerializableExtra("EXTRA_MyWidgetEntity") as? MyWidgetEntity
        myWidgetCanUse = intent?.getBooleanExtra("EXTRA_MY_WIDGET_CANUSE", false) == true
        if (myWidgetIntent == null)
        {
            finish()
            return
        }

        // intent is non-null here, since the entity was read from it.
        appWidgetId = intent!!.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID, -1
        )

        myWidget = myWidgetIntent

        textColorOverride = ""
        festivalOverride = null
        countDownOverride = -1
        dateOverride = ""

        binding.root.setOnClickListener(ClickListener(this, 0))

        binding.button.setOnClickListener(ClickListener(this, 1))

        if (!::billModel.isInitialized) {
            throw UninitializedPropertyAccessException("lateinit property billModel has not been initialized")
        }
        // applyIntent also runs from onNewIntent, so the old observers are removed first to keep
        // one observer per call instead of a growing stack.
        AdsConfig.vipState.removeObservers(this)
        AdsConfig.vipState.observe(this, ItemObserver(7, DispatchFunction(this, 1)))

        binding.clickText.setOnClickListener(ClickListener(this, 2))

        binding.recyclerView.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // Added only once for the same reason; 7 dp is converted to pixels using the current
        // display density.
        if (binding.recyclerView.itemDecorationCount == 0) binding.recyclerView.addItemDecoration(
            GridSpacingDecoration(
                0,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    7f,
                    resources.displayMetrics
                ).toInt()
            )
        )
        binding.recyclerView.adapter = colorAdapter
        colorAdapter.attachCallback(ControllerDispatcher(this, 7))
        // Re-submits the shared colorItems list each time, keeping whatever selection flags it
        // already holds.
        colorAdapter.setItems(colorItems)

        binding.actionText.setOnClickListener(ClickListener(this, 3))

        binding.confirmButton.setOnClickListener(ClickListener(this, 4))

        // Removing before adding keeps a single watcher attached across repeated intents.
        binding.editText.removeTextChangedListener(nameWatcher)
        binding.editText.addTextChangedListener(nameWatcher)

        // Runs on the IO dispatcher inside lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO, block = LoadDatesCoroutine(this, null))
    }

    fun refreshViews() {
        // The 12-character check below accepts only "yyyy-MM-dd-N" with a one-digit N; any other
        // length shows empty text.
        val rawTime = detailItem?.countDownTime ?: ""
        val date = resolveDate(rawTime)
        val view = when {
            date.isBlank() -> SimpleDateFormat("yyyy-MM-dd")
                .format(Date(System.currentTimeMillis()))

            date.length != 12 -> ""
            else -> {
                // Splitting "yyyy-MM-dd-N" gives year, month, day and N as four parts.
                val date = date.split("-")
                val q = countDownType(detailItem?.countDownType ?: 0)
                when (q) {
                    0 -> "${date[0]}-${date[1]}-${date[2]}"
                    // Type 1 shows month and day after its label, for example "Every year-MM-dd";
                    // type 2 keeps only the day.
                    1 -> "${repeatOptions[q]}-${date[1]}-${date[2]}"
                    2 -> "${repeatOptions[q]}-${date[2]}"
                    // date[3] is a 1-based weekday (monthNames holds Mon..Sun); outside 1..7 the
                    // date's own weekday shows.
                    3 -> "${repeatOptions[q]}-${DetailLauncher.monthNames[date[3].toInt().takeIf { it in 1..7 }?.minus(1)
                        ?: (Calendar.getInstance().apply { set(date[0].toInt(), date[1].toInt() - 1, date[2].toInt()) }.get(Calendar.DAY_OF_WEEK) + 5) % 7]}"
                    else -> "${date[0]}-${date[1]}-${date[2]}"
                }
            }
        }
        binding.dateText.text = view

        // Size 1 fills a single remaining-days text from the first value of the countDownTexts
        // triple; sizes 2 and 3 fill three texts from it, and any other size leaves the preview
        // unchanged.
        if (myWidget.size == 1) {
            binding.contentBinding.dayText.setTextColor(parseTextColor(detailItem?.days?.textColor))
            binding.contentBinding.festivalText.setTextColor(parseTextColor(detailItem?.title?.textColor))
            binding.contentBinding.remainText.setTextColor(parseTextColor(detailItem?.remainDays?.textColor))
            binding.contentBinding.festivalText.text = festivalLabel(detailItem?.festivalName.orEmpty())
            binding.contentBinding.remainText.text = DetailLauncher.countDownTexts(
                myWidget.size,
                countDownType(detailItem?.countDownType ?: 0),
                resolveDate(detailItem?.countDownTime.orEmpty())
            ).first
        } else if (myWidget.size == 2) {
            // All three day labels share detailItem's days colour, and the remain texts share its
            // remainDays colour.
            binding.weekGrid2.day1.setTextColor(parseTextColor(detailItem?.days?.textColor))
            binding.weekGrid2.day2.setTextColor(parseTextColor(detailItem?.days?.textColor))
            binding.weekGrid2.day3.setTextColor(parseTextColor(detailItem?.days?.textColor))

            binding.weekGrid2.title.setTextColor(parseTextColor(detailItem?.title?.textColor))

            binding.weekGrid2.remain1.setTextColor(parseTextColor(detailItem?.remainDays?.textColor))
            binding.weekGrid2.remain2.setTextColor(parseTextColor(detailItem?.remainDays?.textColor))
            binding.weekGrid2.remain3.setTextColor(parseTextColor(detailItem?.remainDays?.textColor))

            binding.weekGrid2.title.text =  festivalLabel(detailItem?.festivalName.orEmpty())

            // The countdown type and date are resolved the same way as for dateText above, so
            // overrides affect both.
            val list = DetailLauncher.countDownTexts(
                myWidget.size,
                countDownType(detailItem?.countDownType ?: 0),
                resolveDate(detailItem?.countDownTime.orEmpty())
            )
            binding.weekGrid2.remain1.text = list.first
            binding.weekGrid2.remain2.text = list.second
            binding.weekGrid2.remain3.text = list.third
        } else if (myWidget.size == 3) {
            // Mirrors the size-2 branch on the weekGrid3 binding.
            binding.weekGrid3.day1.setTextColor(parseTextColor(detailItem?.days?.textColor))
            binding.weekGrid3.day2.setTextColor(parseTextColor(detailItem?.days?.textColor))
            binding.weekGrid3.day3.setTextColor(parseTextColor(detailItem?.days?.textColor))

            binding.weekGrid3.title.setTextColor(parseTextColor(detailItem?.title?.textColor))

            binding.weekGrid3.remain1.setTextColor(parseTextColor(detailItem?.remainDays?.textColor))
            binding.weekGrid3.remain2.setTextColor(parseTextColor(detailItem?.remainDays?.textColor))
            binding.weekGrid3.remain3.setTextColor(parseTextColor(detailItem?.remainDays?.textColor))

            binding.weekGrid3.title.text = festivalLabel(detailItem?.festivalName.orEmpty())

            val list = DetailLauncher.countDownTexts(
                myWidget.size,
                countDownType(detailItem?.countDownType ?: 0),
                resolveDate(detailItem?.countDownTime.orEmpty())
            )
            binding.weekGrid3.remain1.text = list.first
            binding.weekGrid3.remain2.text = list.second
            binding.weekGrid3.remain3.text = list.third
        }
    }

    companion object {
        const val INITIAL_INDEX: Int = 0
    }
}

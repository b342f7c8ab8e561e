/*
 * Runs a single-argument call that is chosen by a fixed integer token, so one class serves many
 * callback sites that each build it with their own number. Tokens 0 to 2 do UI work: they show
 * toasts or run a touch test against the center controller's grid. Tokens 3 to 23 forward the
 * argument to another function after a cast, or compute small predicates, strings and values.
 * Token 24, token 25 and the last four branches read from an SQLite statement or connection. The
 * last four turn whole tables into entity lists and close their statements afterward.
 */
package app.handlers

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.storage.ControlApplier
import billing.AdsConfig
import com.live.wallpaper.theme.background.launcher.free.R
import com.google.android.gms.appset.AppSetIdInfo
import com.google.gson.Gson
import com.inmobi.media.B1_2
import com.inmobi.media.I2_2
import com.inmobi.media.Jh
import com.inmobi.media.Lg_2
import com.inmobi.media.Se_2
import com.inmobi.media.Vg
import com.inmobi.media.Wg
import com.inmobi.media.Wj
import com.inmobi.media.ci
import com.inmobi.media.d6_2
import com.inmobi.media.ki
import com.inmobi.media.r7_2
import com.inmobi.media.w3_2
import com.live.wallpaper.theme.background.launcher.free.activity.StartActivity
import com.live.wallpaper.theme.background.launcher.free.db.entity.AppWidgetEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.DiyIconPackEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.FavoriteResEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.RewardAdUnlockStatusEntity
import com.live.wallpaper.theme.background.launcher.free.model.DiyIconPackList
import com.elbelix.widget.wallpaper.centercontroller.models.HomeCenterControllerModel
import com.elbelix.widget.wallpaper.centercontroller.models.HomeCenterControllerType
import com.elbelix.widget.wallpaper.centercontroller.views.CenterControllerView
import com.elbelix.widget.wallpaper.centercontroller.views.HomeCenterControllerView
import theme.BigThemeHolder
import org.json.JSONObject
import androidx.room.util.getColumnIndexOrThrow
import sets.ResourceSet
import builders.SetBuilders
import app.converters.SdkLogger
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import java.util.ArrayList

/**
 * token picks the branch that invoke runs and never changes after construction. p must have the
 * type that branch casts to, or a ClassCastException is thrown.
 */
class SwitchInvoker(@JvmField val token: Int) : (Any?) -> Any? {

    /**
     * Branches that only show a toast or update a flag yield Unit. Callers that need a value must
     * use a token whose branch returns one.
     */
    override operator fun invoke(p: Any?): Any? = when (token) {

        // Tokens 0 and 1 behave the same: p must be a Context, and a long set_fail toast is shown.
        0 -> Toast.makeText(p as Context, R.string.set_fail, Toast.LENGTH_LONG).show()
        1 -> Toast.makeText(p as Context, R.string.set_fail, Toast.LENGTH_LONG).show()

        // Token 2 takes a MotionEvent and returns true only when all of these hold: the controller
        // view exists and is visible, and no guide overlay is showing. The touch must also land
        // outside the grid, on empty grid space, or on a child that shouldPassThrough accepts.
        // Every other case returns false.
        2 -> {
            p as MotionEvent
            // Without a controller view there is nothing to test, so the branch returns false.
            val i: CenterControllerView? = ControlApplier.centerControllerView
            if (i != null) {
                val center = i.binding
                val cc =
                    (center.homeControllerView as HomeCenterControllerView).visibility == View.VISIBLE
                if (cc) {
                    val guideView: View? = i.guideOverlay
                    // A guide overlay counts as absent when it is null or not VISIBLE. If either
                    // overlay is visible, the result is false.
                    if (guideView == null || guideView.visibility != View.VISIBLE) {
                        val guideView2: View? = i.secondGuideOverlay
                        if (guideView2 == null || guideView2.visibility != View.VISIBLE) {
                            val control =
                                (center.homeControllerView as HomeCenterControllerView).binding.gridRecycle as RecyclerView
                            // Raw screen coordinates minus the grid's on-screen origin give
                            // grid-local coordinates. With the grid at (100, 300) and a touch at
                            // raw (150, 320), the test point is (50, 20).
                            val location = IntArray(2)
                            control.getLocationOnScreen(location)
                            val x = p.rawX - location[0]
                            val y = p.rawY - location[1]
                            val child: View? =
                                if (x < 0.0f || x > control.width.toFloat() || y < 0.0f || y > control.height.toFloat()) {
                                    null
                                } else {
                                    control.findChildViewUnder(x, y)
                                }
                            // A child found under the point is passed to shouldPassThrough, whose
                            // answer becomes the result.
                            child == null || (center.homeControllerView as HomeCenterControllerView).shouldPassThrough(child)
                        } else false
                    } else false
                } else false
            } else false
        }

        // Tokens 3 through 16 cast p to the parameter type of their target and return whatever the
        // target returns. Nothing else happens in these branches.
        3 -> B1_2.a(p as AppSetIdInfo)
        4 -> Jh.a(p as I2_2)
        5 -> Lg_2.a(p as String)
        6 -> Lg_2.b(p as String)
        7 -> Se_2.a(p as Map.Entry<*, *>)
        8 -> Vg.a(p as Wg)

        9 -> Wj.a(p as I2_2)
        10 -> ci.b(p as ki)
        11 -> ci.a(p as ki)
        12 -> ci.c(p as ki)
        13 -> ci.a(p as JSONObject)
        14 -> d6_2.a(p as Int)
        15 -> r7_2.a(p as ci)
        16 -> w3_2.a(p as I2_2)

        17 -> {
            p as Map.Entry<*, *>
            StartActivity.coldStart
            (p.key as String?) + "=" + (p.value as String?)
        }

        18 -> {
            p as HomeCenterControllerModel
            p.type == HomeCenterControllerType.DIY_LAUNCH_APP
        }

        19 -> {
            p as HomeCenterControllerModel
            // Returns the package name, or null when it is missing, empty or only whitespace, so
            // callers can filter with a single null check.
            p.appPackageName?.takeIf { it.isNotBlank() }
        }

        20 -> {
            // p may be null; it is handed to update unchanged, and the branch yields Unit.
            AdsConfig.flagHolder.update(p as Boolean?)
            Unit
        }

        // p is ignored; the result comes from calling the shared provider.
        21 -> BigThemeHolder.provider.invoke()
        // True when p is an instance of that class. A null p gives false, because Class.isInstance
        // returns false for null.
        22 -> io.bidmachine.analytics.internal.h.a_2::class.java.isInstance(p)
        23 -> p == null

        24 -> {
            val cursor = p as SQLiteStatement
            // Advances the statement by one row and returns true if a row is available, so it
            // works as an existence check. The statement is not closed here.
            cursor.step()
        }

        // Reads column 0 of every remaining row, collects the values into a ResourceSet and passes
        // that to SetBuilders.build; no rows gives an empty set. toInt keeps the low 32 bits, so a
        // stored 4294967297 becomes 1. The statement stays open for the caller.
        25 -> {
            val cursor = p as SQLiteStatement
            val list = ResourceSet()
            while (cursor.step()) {
                list.add(cursor.getLong(0).toInt())
            }
            SetBuilders.build(list)
        }

        // Tokens 26, 27, 28 and the fallback each do the same steps: prepare a query on the given
        // connection, look up column indexes by name, map every row to an entity and return an
        // ArrayList. The connection itself stays open.
        26 -> {
            val db = p as SQLiteConnection
            val _statement: SQLiteStatement = db.prepare(
                "\n" +
                        "        SELECT *\n" +
                        "        FROM appWidgets\n" +
                        "        "
            )
            // The finally block closes the statement even if a column lookup or row conversion
            // throws.
            try {
                // Columns are found by name, so the mapping does not depend on the column order
                // that SELECT * returns. A missing column throws before any row is read.
                val _columnIndexOfAppWidgetId =
                    getColumnIndexOrThrow(_statement, "appWidgetId")
                val _columnIndexOfSourceKey =
                    getColumnIndexOrThrow(_statement, "source_key")
                val _columnIndexOfPosition =
                    getColumnIndexOrThrow(_statement, "position")
                val _columnIndexOfSize = getColumnIndexOrThrow(_statement, "size")
                val _columnIndexOfType = getColumnIndexOrThrow(_statement, "type")
                val _columnIndexOfFlipInterval =
                    getColumnIndexOrThrow(_statement, "flipInterval")
                val _columnIndexOfPicList =
                    getColumnIndexOrThrow(_statement, "picList")
                val _columnIndexOfWatermarked =
                    getColumnIndexOrThrow(_statement, "watermarked")
                val _result = ArrayList<AppWidgetEntity>()
                // Each step() call moves to the next row and returns false after the last one, so
                // an empty table gives an empty list.
                while (_statement.step()) {
                    val _item: AppWidgetEntity
                    val _tmpAppWidgetId: Int
                    _tmpAppWidgetId =
                        _statement.getLong(_columnIndexOfAppWidgetId).toInt()
                    val _tmpSourceKey: String
                    _tmpSourceKey =
                        _statement.getText(_columnIndexOfSourceKey)
                    val _tmpPosition: Int
                    _tmpPosition = _statement.getLong(_columnIndexOfPosition).toInt()
                    val _tmpSize: Int
                    _tmpSize = _statement.getLong(_columnIndexOfSize).toInt()
                    val _tmpType: Int
                    _tmpType = _statement.getLong(_columnIndexOfType).toInt()
                    val _tmpFlipInterval: Int
                    _tmpFlipInterval =
                        _statement.getLong(_columnIndexOfFlipInterval).toInt()
                    val _tmpPicList: List<String>
                    val _tmp: String
                    _tmp = _statement.getText(_columnIndexOfPicList)
                    // picList is stored as one text value and turned back into a list by
                    // SdkLogger.parseList.
                    _tmpPicList = SdkLogger.parseList(_tmp)
                    val _tmpWatermarked: Boolean
                    // Booleans are stored as integers: any nonzero value reads as true, and 0
                    // reads as false.
                    _tmpWatermarked =
                        _statement.getLong(_columnIndexOfWatermarked).toInt() != 0
                    _item = AppWidgetEntity(
                        _tmpAppWidgetId,
                        _tmpSourceKey,
                        _tmpPosition,
                        _tmpSize,
                        _tmpType,
                        _tmpFlipInterval,
                        _tmpPicList,
                        _tmpWatermarked
                    )
                    _result.add(_item)
                }
                _result
            } finally {
                _statement.close()
            }
        }

        // Rows come back sorted by _key in descending order, and the pack column may be NULL.
        27 -> {
            val db = p as SQLiteConnection
            val _statement: SQLiteStatement = db.prepare(
                "\n" +
                        "        SELECT *\n" +
                        "        FROM diyIconPack\n" +
                        "        Order by _key DESC\n" +
                        "        "
            )
            try {
                val _columnIndexOfKey =
                    getColumnIndexOrThrow(_statement, "_key")
                val _columnIndexOfPack =
                    getColumnIndexOrThrow(_statement, "pack")
                val _result = ArrayList<DiyIconPackEntity>()
                while (_statement.step()) {
                    val _item: DiyIconPackEntity
                    val _tmpKey: String
                    _tmpKey = _statement.getText(_columnIndexOfKey)
                    val _tmpPack: DiyIconPackList?
                    val _tmp: String?
                    if (_statement.isNull(_columnIndexOfPack)) {
                        _tmp = null
                    } else {
                        _tmp = _statement.getText(_columnIndexOfPack)
                    }
                    // A NULL pack stays null. Otherwise its text is parsed as JSON into
                    // DiyIconPackList, using a fresh Gson for each row. Malformed JSON throws, and
                    // the finally block still closes the statement.
                    _tmpPack = if (_tmp == null) null else Gson().fromJson(
                        _tmp,
                        DiyIconPackList::class.java
                    )
                    _item =
                        DiyIconPackEntity(_tmpKey, _tmpPack)
                    _result.add(_item)
                }
                _result
            } finally {
                _statement.close()
            }
        }

        // Reads favoriteRes. key and the three integer columns are read directly. Every other text
        // column is checked with isNull first, so a NULL maps to a Kotlin null.
        28 -> {
            val db = p as SQLiteConnection
            val _statement: SQLiteStatement = db.prepare(
                "\n" +
                        "        SELECT *\n" +
                        "        FROM favoriteRes\n" +
                        "        "
            )
            try {
                val _columnIndexOfKey = getColumnIndexOrThrow(_statement, "key")
                val _columnIndexOfPackageUrl =
                    getColumnIndexOrThrow(_statement, "packageUrl")
                val _columnIndexOfThumb = getColumnIndexOrThrow(_statement, "thumb")
                val _columnIndexOfPreviewLong =
                    getColumnIndexOrThrow(_statement, "previewLong")
                val _columnIndexOfPreviewShort =
                    getColumnIndexOrThrow(_statement, "previewShort")
                val _columnIndexOfPreviewSmall =
                    getColumnIndexOrThrow(_statement, "previewSmall")
                val _columnIndexOfPreviewLarger =
                    getColumnIndexOrThrow(_statement, "previewLarger")
                val _columnIndexOfIsFree = getColumnIndexOrThrow(_statement, "isFree")
                val _columnIndexOfType = getColumnIndexOrThrow(_statement, "type")
                val _columnIndexOfWidgetType =
                    getColumnIndexOrThrow(_statement, "widgetType")
                val _columnIndexOfStorageKey =
                    getColumnIndexOrThrow(_statement, "storageKey")
                val _columnIndexOfControlCenterThumb =
                    getColumnIndexOrThrow(_statement, "controlCenterThumb")
                val _columnIndexOfLivewallaperThumb =
                    getColumnIndexOrThrow(_statement, "livewallaperThumb")
                val _columnIndexOfThemeThumb =
                    getColumnIndexOrThrow(_statement, "themeThumb")
                val _result = ArrayList<FavoriteResEntity>()
                while (_statement.step()) {
                    val _item: FavoriteResEntity
                    val _tmpKey: String
                    _tmpKey = _statement.getText(_columnIndexOfKey)
                    val _tmpPackageUrl: String?
                    if (_statement.isNull(_columnIndexOfPackageUrl)) {
                        _tmpPackageUrl = null
                    } else {
                        _tmpPackageUrl = _statement.getText(_columnIndexOfPackageUrl)
                    }
                    val _tmpThumb: String?
                    if (_statement.isNull(_columnIndexOfThumb)) {
                        _tmpThumb = null
                    } else {
                        _tmpThumb = _statement.getText(_columnIndexOfThumb)
                    }
                    val _tmpPreviewLong: String?
                    if (_statement.isNull(_columnIndexOfPreviewLong)) {
                        _tmpPreviewLong = null
                    } else {
                        _tmpPreviewLong = _statement.getText(_columnIndexOfPreviewLong)
                    }
                    val _tmpPreviewShort: String?
                    if (_statement.isNull(_columnIndexOfPreviewShort)) {
                        _tmpPreviewShort = null
                    } else {
                        _tmpPreviewShort = _statement.getText(_columnIndexOfPreviewShort)
                    }
                    val _tmpPreviewSmall: String?
                    if (_statement.isNull(_columnIndexOfPreviewSmall)) {
                        _tmpPreviewSmall = null
                    } else {
                        _tmpPreviewSmall = _statement.getText(_columnIndexOfPreviewSmall)
                    }
                    val _tmpPreviewLarger: String?
                    if (_statement.isNull(_columnIndexOfPreviewLarger)) {
                        _tmpPreviewLarger = null
                    } else {
                        _tmpPreviewLarger =
                            _statement.getText(_columnIndexOfPreviewLarger)
                    }
                    val _tmpIsFree: Int
                    // Integer columns are read as Long and narrowed with toInt, keeping only the
                    // low 32 bits.
                    _tmpIsFree = _statement.getLong(_columnIndexOfIsFree).toInt()
                    val _tmpType: Int
                    _tmpType = _statement.getLong(_columnIndexOfType).toInt()
                    val _tmpWidgetType: Int
                    _tmpWidgetType =
                        _statement.getLong(_columnIndexOfWidgetType).toInt()
                    val _tmpStorageKey: String?
                    if (_statement.isNull(_columnIndexOfStorageKey)) {
                        _tmpStorageKey = null
                    } else {
                        _tmpStorageKey = _statement.getText(_columnIndexOfStorageKey)
                    }
                    val _tmpControlCenterThumb: String?
                    if (_statement.isNull(_columnIndexOfControlCenterThumb)) {
                        _tmpControlCenterThumb = null
                    } else {
                        _tmpControlCenterThumb =
                            _statement.getText(_columnIndexOfControlCenterThumb)
                    }
                    val _tmpLivewallaperThumb: String?
                    if (_statement.isNull(_columnIndexOfLivewallaperThumb)) {
                        _tmpLivewallaperThumb = null
                    } else {
                        _tmpLivewallaperThumb =
                            _statement.getText(_columnIndexOfLivewallaperThumb)
                    }
                    val _tmpThemeThumb: String?
                    if (_statement.isNull(_columnIndexOfThemeThumb)) {
                        _tmpThemeThumb = null
                    } else {
                        _tmpThemeThumb = _statement.getText(_columnIndexOfThemeThumb)
                    }
                    _item = FavoriteResEntity(
                        _tmpKey,
                        _tmpPackageUrl,
                        _tmpThumb,
                        _tmpPreviewLong,
                        _tmpPreviewShort,
                        _tmpPreviewSmall,
                        _tmpPreviewLarger,
                        _tmpIsFree,
                        _tmpType,
                        _tmpWidgetType,
                        _tmpStorageKey,
                        _tmpControlCenterThumb,
                        _tmpLivewallaperThumb,
                        _tmpThemeThumb
                    )
                    _result.add(_item)
                }
                _result
            } finally {
                _statement.close()
            }
        }

        else -> {
            // Any token not matched above, including negative ones, runs this
            // rewardad_unlock_status query.
            val db = p as SQLiteConnection
            val _statement: SQLiteStatement = db.prepare(
                "\n" +
                        "        SELECT *\n" +
                        "        FROM rewardad_unlock_status\n" +
                        "        "
            )
            try {
                val _columnIndexOfKey = getColumnIndexOrThrow(_statement, "key")
                val _columnIndexOfIsAdLocked =
                    getColumnIndexOrThrow(_statement, "isAdLocked")
                val _result = ArrayList<RewardAdUnlockStatusEntity>()
                while (_statement.step()) {
                    val _item: RewardAdUnlockStatusEntity
                    val _tmpKey: String
                    _tmpKey = _statement.getText(_columnIndexOfKey)
                    val _tmpIsAdLocked: Boolean
                    // isAdLocked follows the same integer rule: nonzero gives true.
                    _tmpIsAdLocked =
                        _statement.getLong(_columnIndexOfIsAdLocked).toInt() != 0
                    _item =
                        RewardAdUnlockStatusEntity(_tmpKey, _tmpIsAdLocked)
                    _result.add(_item)
                }
                _result
            } finally {
                _statement.close()
            }
        }
    }

    /**
     * owner is accepted and ignored; the instance depends only on token.
     */
    constructor(owner: Any?, token: Int) : this(token)
}

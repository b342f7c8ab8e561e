/*
 * Dispatches on the type code to unrelated actions, casting self and the argument per branch: 0 to
 * 4 take a nullable Throwable and act on self, 5 and 10 build strings, 6, 7, 9 and 11 fill a
 * descriptor builder, 8 syncs the widget list and updater service, and 12 and the default take a
 * JSON element. Branches that build no string return Unit.
 */
package app.net.body

import android.appwidget.AppWidgetManager
import android.content.Intent
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication
import com.live.wallpaper.theme.background.launcher.free.db.entity.AppWidgetEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import com.live.wallpaper.theme.background.launcher.free.widget.WidgetLargeProvider
import com.live.wallpaper.theme.background.launcher.free.widget.WidgetMediumProvider
import com.live.wallpaper.theme.background.launcher.free.widget.WidgetSmallProvider
import com.live.wallpaper.theme.background.launcher.free.widget.WidgetTinyProvider
import com.elbelix.widget.wallpaper.icon.widget.service.WidgetUpdaterService
import app.ads.core.WidgetManager
import app.weather.DetailLauncher
import app.util4.AppUtils
import dg.A0_2
import dg.C0_2
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/**
 * Every branch casts self and the argument, so a type code paired with the wrong objects fails
 * with ClassCastException when invoked.
 */
class WidgetUpdateHandler(val self: Any?, val type: Int) :
    Sf.e_2<Any?, Any> {
    override fun invoke(it: Any?): Any {
        var enabled: Boolean
        when (type) {
            0 -> {
                it as Throwable?
                (self as dg.l0_2).k0()
                return Unit
            }
            1 -> {
                it as Throwable?

                val job = self as C0_2
                // A non-null cause means the engine failed: the job goes to dg.E_2.k with "Engine
                // failed" and that cause; null means it completed, and k0 is called.
                if (it != null) {
                    BillViewModel.logger.m("Cancelling request because engine Job failed with error: $it")
                    dg.E_2.k(job, "Engine failed", it)
                } else {
                    BillViewModel.logger.m("Cancelling request because engine Job completed")
                    job.k0()
                }
                return Unit
            }
            2 -> {
                it as Throwable?
                (self as dg.Q_2).a()
                return Unit
            }
            3 -> {
                it as Throwable?

                val job = (self as kf.c_2).e as C0_2
                // A null cause calls k0 on the job; otherwise the cause is wrapped in dg.u_2 with
                // false and passed to X.
                if (it == null) {
                    job.k0()
                } else {
                    job.X(dg.u_2(false, it))
                }
                return Unit
            }
            4 -> {
                it as Throwable?

                self as A0_2

                self.a(null)

                return Unit
            }
            5 -> {
                it as KTypeProjection

                fun KTypeProjection.asString(): String {
                    // A null variance marks the star projection, so it renders as "*" without its
                    // type.
                    val v = variance ?: return "*"

                    // Types of class O_2 render through a(true), and any other type through
                    // toString; e.g. OUT with a type shown as kotlin.String gives "out
                    // kotlin.String".
                    val typeString =
                        (type as? kotlin.jvm.internal.O_2)?.a(true)
                            ?: type.toString()

                    return when (v) {
                        KVariance.INVARIANT -> typeString
                        KVariance.IN -> "in $typeString"
                        KVariance.OUT -> "out $typeString"
                    }
                }
                return it.asString()
            }
            6 -> {
                it as tg.a_2

                it.b = Ef.y_2.a

            }
            7 -> {
                it as tg.a_2
                // Adds two elements, type then value; for a class whose simple name is Shape, the
                // value's name is kotlinx.serialization.Polymorphic<Shape>.
                tg.a_2.a(it,"type",vg.o0_2.b)
                tg.a_2.a(it,"value",
                    com.bumptech.glide.d_2.o("kotlinx.serialization.Polymorphic<${ (self as rg.d_2<*>).a.simpleName}>",
                        tg.h_2.b, arrayOf()))
                it.b = Ef.y_2.a

            }

            8 ->{
                // The list is copied into a mutable list that replaces DetailLauncher.widgetList;
                // an argument that is not a List fails the cast.
                DetailLauncher.widgetList = (it as List<AppWidgetEntity>).toMutableList()

                self as ThemeApplication

                val appWidgetManager:AppWidgetManager

                // The flag makes the four provider classes register only on the first call that
                // finds it unset.
                if (!DetailLauncher.providersAdded) {
                    DetailLauncher.providersAdded = true
                    appWidgetManager =
                        AppWidgetManager.getInstance(self)

                    DetailLauncher.addProviderWidgets(
                        self,
                        appWidgetManager,
                        WidgetTinyProvider::class.java
                    )

                    DetailLauncher.addProviderWidgets(
                        self,
                        appWidgetManager,
                        WidgetSmallProvider::class.java
                    )

                    DetailLauncher.addProviderWidgets(
                        self,
                        appWidgetManager,
                        WidgetMediumProvider::class.java
                    )

                    DetailLauncher.addProviderWidgets(
                        self,
                        appWidgetManager,
                        WidgetLargeProvider::class.java
                    )
                }
                // The updater service runs only while some widget needs it
                enabled = false
                // Every widget is checked, with no early exit; an empty list leaves enabled false,
                // so a running updater service is stopped.
                for (widget in DetailLauncher.widgetList!!) {
                    if (MyWidgetEntity(widget).needService(self)) {
                        enabled = true
                    }
                }
                if (enabled) {
                    AppUtils.refresh()
                    WidgetManager.StartAlarm(self)
                } else {
                    AppUtils.refresh()
                    if (WidgetUpdaterService.isRunning) {
                        try {
                            self.stopService(Intent(self, WidgetUpdaterService::class.java))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            9 -> {
                it as tg.a_2

                it.b = Ef.y_2.a
            }
            10 -> {
                it as Int
                // E.g. element 0 named id whose descriptor's serial name is kotlin.Int gives "id:
                // kotlin.Int".
                return "${(self as SerialDescriptor).getElementName(it)}: ${ (self as SerialDescriptor).getElementDescriptor(it).serialName}"
            }
            11 ->{
                it as tg.a_2

                self as vg.p0_2

                // Elements are added in the order first, second, third, each using the descriptor
                // of self's field a, b or c.
                tg.a_2.a(it,"first",self.a.descriptor)
                tg.a_2.a(it,"second",self.b.descriptor)
                tg.a_2.a(it,"third",self.c.descriptor)

            }
            12->{
                it as kotlinx.serialization.json.b_2
                // The value from Ef.p_2.V0(a) must be a String or the cast fails; it goes to N
                // together with the JSON element.
                with(self as xg.o_2) { N(Ef.p_2.V0(a) as String,it) }
            }
            else -> {
                it as kotlinx.serialization.json.b_2
                (self as kotlin.jvm.internal.G_2).a =it
            }
        }
        return Unit
    }
}

/*
 * Acts as a no-argument factory whose result depends on kind: kinds 0 to 2 build adapters from a
 * dialog's lifecycle owner or activity, and the others build objects from owner with
 * SerialDescriptor arguments. owner is cast to a different type for each kind, so a mismatched
 * pair throws ClassCastException only when invoke runs, for example on AdDialogView's first
 * adapter.value read.
 */
package app.ads3

import androidx.lifecycle.LifecycleOwner
import app.iconpack.ui.AppListAdapter as AppPickerAdapter
import app.iconpack.ui.ThreeTabPagerAdapter
import app.net.body.WidgetUpdateHandler
import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor
import vg.W_2
import vg.Z_2

class LazyProvider(
    val owner: Any,
    val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> return AppPickerAdapter((owner as AppPickerDialog).lifecycleOwner)
            1 -> return AppPickerAdapter((owner as AdDialogView).dataList as LifecycleOwner)
            2 -> return ThreeTabPagerAdapter((owner as CarouselDialog).activity)
            // Kind 3 passes the name kotlinx.serialization.Polymorphic, an empty SerialDescriptor
            // array and a WidgetUpdateHandler to d_2.n, then pairs the result with the
            // serializer's a.
            3 -> {
                val serializer = owner as rg.d_2<*>
                val descriptor = com.bumptech.glide.d_2.n(
                    "kotlinx.serialization.Polymorphic",
                    tg.c_2.b,
                    emptyArray<SerialDescriptor>(),
                    WidgetUpdateHandler(serializer, 7)
                )
                val baseClass: KClass<*> = serializer.a
                return tg.b_2(descriptor, baseClass)
            }
            4 -> {
                val descriptor = owner as tg.g_2
                return Z_2.f(descriptor, descriptor.k)
            }
            else -> return com.bumptech.glide.d_2.n(
                "kotlin.Unit",
                tg.i_2.e,
                emptyArray<SerialDescriptor>(),
                WidgetUpdateHandler(owner as W_2, 9)
            )
        }
    }
}

// Stand-in: under this name from Glide's package the shrunk app keeps kotlinx.serialization's
// buildSerialDescriptor, which WidgetUpdateHandler kind 7 and LazyProvider's serializer kinds (3 and
// else; serializers only that SDK builds) call, and its start-a-screen helper h (SwitchClickListener
// kinds 19 and 20).
package com.bumptech.glide

import android.content.Context
import android.content.Intent
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

object d_2 {
    @JvmStatic
    fun o(name: String, kind: Any, typeParameters: Array<SerialDescriptor>): SerialDescriptor =
        buildClassSerialDescriptor(name, *typeParameters)

    /** The same with a builder action, which adds the elements to a [tg.a_2]. */
    @JvmStatic
    fun n(name: String, kind: Any, typeParameters: Array<SerialDescriptor>, builder: (tg.a_2) -> Any): SerialDescriptor {
        val elements = tg.a_2().also { builder(it) }.elements
        return buildClassSerialDescriptor(name, *typeParameters) { elements.forEach { element(it.first, it.second) } }
    }

    @JvmStatic
    fun h(context: Context, intent: Intent) = context.startActivity(intent)
}

// Stand-in: under this name from Glide's package the shrunk app keeps kotlinx.serialization's
// buildSerialDescriptor, which WidgetUpdateHandler kind 7 (a serializer only that SDK builds) calls,
// and its start-a-screen helper h (SwitchClickListener kinds 19 and 20).
package com.bumptech.glide

import android.content.Context
import android.content.Intent
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

object d_2 {
    @JvmStatic
    fun o(name: String, kind: Any, typeParameters: Array<SerialDescriptor>): SerialDescriptor =
        buildClassSerialDescriptor(name, *typeParameters)

    @JvmStatic
    fun h(context: Context, intent: Intent) = context.startActivity(intent)
}

// Placeholder for src/main/java/app/ads3/LazyProvider.kt, built only while that file is left out
// (its serializer kinds don't compile yet): kind 1, the music widget's player-app picker's adapter
// (AdDialogView), as that file builds it.
package app.ads3

import androidx.lifecycle.LifecycleOwner
import app.iconpack.ui.AppListAdapter

class LazyProvider(val owner: Any, val kind: Int) : () -> Any {
    override fun invoke(): Any = AppListAdapter((owner as AdDialogView).dataList as LifecycleOwner)
}

// Stand-in for Google Play Billing: there is no store here, so nothing is ever bought. A purchase
// flow ends at once without a purchase, and the products owned are those in ownedProducts, which
// stays empty in the app (only a test may put one there).
package billing

import android.app.Activity

class PlayBilling {
    /** Ids of the products this user owns. */
    val ownedProducts: MutableSet<String> = LinkedHashSet()

    fun isOwned(productId: String): Boolean = productId in ownedProducts

    /** Opens the store's purchase flow; returns whether a purchase was made (never). */
    fun launchPurchase(activity: Activity, productId: String): Boolean = false
}

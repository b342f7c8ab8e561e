// Stand-in for Google Play Billing: there is no store here, so nothing is ever bought. A purchase
// flow ends at once without a purchase, and the products owned are those in ownedProducts, which
// stays empty in the app (only a test may put one there, or set paid so that the store answers a
// purchase as paid). The store knows the app's products by id, with no prices.
package billing

import android.app.Activity
import kotlinx.coroutines.flow.MutableStateFlow

class PlayBilling {
    /** Ids of the products this user owns. */
    val ownedProducts: MutableSet<String> = LinkedHashSet()

    /** Whether the store answers a purchase as paid: false in the app; only a test sets it. */
    @JvmField
    var paid = false

    /** What the store tells of each product the app sells: its id and whether it is owned. */
    val productFlows: Map<String, MutableStateFlow<Product>> =
        PRODUCT_IDS.associateWith { MutableStateFlow(Product(it, false)) }

    fun isOwned(productId: String): Boolean = productId in ownedProducts

    /** Opens the store's purchase flow; returns whether a purchase was made (only when paid). */
    fun launchPurchase(activity: Activity, productId: String): Boolean {
        if (!paid) return false
        ownedProducts.add(productId)
        productFlows[productId]?.value = Product(productId, true)
        return true
    }

    /** Uses up a bought consumable (a coin pack), so that it can be bought again. */
    fun consume(productId: String) {
        ownedProducts.remove(productId)
        productFlows[productId]?.value = Product(productId, false)
    }

    class Product(val productId: String, val owned: Boolean)

    companion object {
        val PRODUCT_IDS = listOf(
            "200_coins", "500_coins", "1000_coins", "2800_coins", "6000_coins",
            "all_life", "sub_yearly", "sub_quarterly", "sub_monthly", "sub_weekly", "premuim_monthly",
        )
    }
}

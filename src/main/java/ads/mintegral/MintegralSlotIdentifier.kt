/*
 * Pairs a Mintegral ad unit id with a placement id.
 */
package ads.mintegral

data class MintegralSlotIdentifier(
    val adUnitId: String,
    val placementId: String
)

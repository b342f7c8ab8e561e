// Stand-in for the keyed-value interface of the ad SDK whose rendering model is kept in app/ui
// (its enums give the key each value has in the SDK's JSON).
package keys

interface Keyed {
    val key: String
}

package consent

import com.google.android.ump.ConsentInformation

/** The consent state of the ad SDKs, once the consent flow has read it. */
object ConsentHolder {
    @JvmField
    var consentInformation: ConsentInformation? = null
}

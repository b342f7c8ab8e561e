// Stand-ins for Google's User Messaging Platform consent form types: no form is ever loaded.
package com.google.android.ump

interface ConsentForm

class FormError

object UserMessagingPlatform {
    fun interface OnConsentFormLoadSuccessListener {
        fun onConsentFormLoadSuccess(consentForm: ConsentForm)
    }
}

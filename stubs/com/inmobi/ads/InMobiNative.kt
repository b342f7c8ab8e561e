// Stand-in for the InMobi SDK's native ad and its load results (app.dispatch3.CallbackDispatcher
// kinds 0 to 2, which the app never creates).
package com.inmobi.ads

class InMobiNative

class AdMetaInfo

class InMobiAdRequestStatus

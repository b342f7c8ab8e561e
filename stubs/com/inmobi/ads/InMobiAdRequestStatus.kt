// Stand-in for InMobi's request status.
package com.inmobi.ads

class InMobiAdRequestStatus(@JvmField val message: String? = null)

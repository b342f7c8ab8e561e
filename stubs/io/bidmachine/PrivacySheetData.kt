// Stand-in for BidMachine's privacy sheet data: the parameters of the sheet its "i" button opens.
package io.bidmachine

import app.ui.PrivacySheetParams

class PrivacySheetData(@JvmField val privacySheetParams: PrivacySheetParams)

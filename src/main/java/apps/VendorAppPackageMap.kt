package apps

import android.content.Context
import packages.AppPackageMap

/** The app map of a maker whose own apps replace some of stock Android's (changed after it is built). */
class VendorAppPackageMap(context: Context) : AppPackageMap(context)

// Stand-in for Fetch2's stored download record (Fetch2 is not on Maven Central): a is its namespace slot.
package com.tonyodev.fetch2.database

class DownloadInfo(@JvmField var a: Any? = null, @JvmField var url: String = "")

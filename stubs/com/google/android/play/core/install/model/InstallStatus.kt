// Stand-in for Play Core in-app update (not on Maven Central): the install status codes used.
package com.google.android.play.core.install.model

object InstallStatus {
    const val INSTALLED = 4
    const val DOWNLOADED = 11
}

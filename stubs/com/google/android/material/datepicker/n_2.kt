// Stand-in for a click target of Material's date picker kept under an obfuscated name (n_2): the
// toggle between its day and year views.
package com.google.android.material.datepicker

open class n_2 {
    var showingYears = false

    fun c() {
        showingYears = !showingYears
    }
}

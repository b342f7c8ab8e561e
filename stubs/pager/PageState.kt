// Stand-in for the ad SDK's page layout state: the window insets it keeps clear.
package pager

class PageState {
    var leftInset = 0
    var topInset = 0
    var rightInset = 0
    var applied = false
        private set

    fun applyInsets() {
        applied = true
    }
}

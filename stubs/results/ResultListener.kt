// Stand-in for an SDK's result listener, as app.ui2.WrapperHolder implements it.
package results

interface ResultListener {
    fun onSuccess(`object`: Any?)
}

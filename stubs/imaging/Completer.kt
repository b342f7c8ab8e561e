// Stand-in for an image loader's completion target (the view that gets the bitmap), as
// app.ui2.WrapperHolder kind 9 sets it.
package imaging

class Completer(@JvmField var view: Any? = null)

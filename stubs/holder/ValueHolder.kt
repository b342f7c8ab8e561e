// Stand-in for an SDK value holder, the default target of ControllerDispatcher's SDK kinds.
package holder

class ValueHolder(val kind: Int)

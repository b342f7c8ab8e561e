package app.ui2

/**
 * Kind 0 ignores the value; any other kind stores it in [SourceBaseFragment.trialAvailable].
 */
class FlagSetterFunction(val target: SourceBaseFragment, val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 only casts the value; a non-Int value throws ClassCastException.
                value as Int?
            }

            else -> {
                // A null or non-Boolean value throws here.
                target.trialAvailable = value as Boolean
            }
        }
    }
}

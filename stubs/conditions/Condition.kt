// Stand-ins: an SDK's targeting conditions (obfuscated in the first commit): a condition matches a
// target, or throws when it can't tell.
package conditions

import targets.ConditionTarget

interface ConditionListener {
    fun evaluate(format: Any?): Int
}

class ConditionException(message: String) : Exception(message)

fun interface Condition {
    @Throws(ConditionException::class)
    fun matches(target: ConditionTarget): Boolean
}

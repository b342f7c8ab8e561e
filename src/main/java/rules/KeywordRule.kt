package rules

/** A keyword rule: the keywords that get a colour (app.user.AppUtils.initRules reads them from JSON). */
class KeywordRule(val key: String, val keywords: List<String>, val color: String) {
    companion object {
        private val ruleSet = LinkedHashSet<KeywordRule>()

        @JvmStatic
        fun getRuleSet(): MutableSet<KeywordRule> = ruleSet
    }
}

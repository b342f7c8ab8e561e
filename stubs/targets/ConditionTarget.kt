// Stand-in: what an SDK's targeting condition is matched against (obfuscated in the first commit).
package targets

class ConditionTarget(@JvmField val values: Map<String, String> = emptyMap())

// Stand-in: an SDK's activity-result callback (obfuscated in the first commit): told the result.
package activityresult

interface ResultCallback {
    fun onActivityResult(value: Any?)
}

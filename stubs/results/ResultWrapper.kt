// Stand-ins: an SDK's result value and its source (obfuscated in the first commit).
package results

class ResultWrapper
class ResultSource

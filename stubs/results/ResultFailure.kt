// Stand-in for the failed-result holder of the coroutine lambdas' result check
// (utils.AppUtils.wrapFailure / throwIfFailed): the failure's exception.
package results

class ResultFailure(@JvmField val exception: Throwable)

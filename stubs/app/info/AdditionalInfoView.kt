// Stand-in for an audio SDK's info view and its contract (dispatch.TaskRunner type 4 gives it the
// session's info).
package app.info

interface AdditionalInfoContract {
    fun setInfo(info: Any?)
}

interface AdditionalInfoView : AdditionalInfoContract

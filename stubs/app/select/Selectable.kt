// Stand-in for an SDK's selectable component and its option (dispatch.TaskRunner type 10 selects).
package app.select

interface SelectOption

interface Selectable

interface SelectableImpl : Selectable {
    fun select(option: SelectOption, unit: Unit)
}

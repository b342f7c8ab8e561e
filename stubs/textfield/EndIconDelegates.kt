// Stand-ins for Material's TextInputLayout end-icon delegates (clear text, dropdown, password
// toggle; library internals kept under other names) whose icon clicks ClickRouter kinds 9 to 11
// serve. Nothing in the app makes them.
package textfield

import android.widget.EditText

class ClearTextIconDelegate(val editText: EditText?) {
    fun refreshIconState() {}
}

class DropdownIconDelegate {
    fun showHideDropdown() {}
}

class PasswordToggleIconDelegate(val editText: EditText) {
    fun refreshIconState() {}
}

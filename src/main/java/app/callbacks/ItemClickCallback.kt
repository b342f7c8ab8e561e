package app.callbacks

/** Told the id of a tapped inspector row (SwitchClickListener kind 6). */
typealias ItemClickCallback = (String) -> Unit

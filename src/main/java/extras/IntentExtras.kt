package extras

import android.content.Intent

/** The list entry a resource screen was opened from (0 when none), as the cards put it. */
fun Intent.extraId(): Int = getIntExtra("extra_apply_success_list_entry", 0)

/** The home tab a resource screen was opened from, as the cards put it. */
fun Intent.extraName(): String? = getStringExtra("extra_main_tab_type")

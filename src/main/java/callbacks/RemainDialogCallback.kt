package callbacks

/** What the coins screen's remain dialog acts on: [target], the CoinsActivity that showed it. */
class RemainDialogCallback(@JvmField val target: Any?, @JvmField val kind: Int)

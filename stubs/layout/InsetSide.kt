// Stand-in for an ad SDK's inset side type that app.dispatch3.InsetsListener's padding mode reads;
// only SDK code constructs that listener.
package layout

enum class InsetSide { TOP, BOTTOM, HORIZONTAL }

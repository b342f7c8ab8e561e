// Stand-in for an SDK grid's span size (columns, rows), as MultiRoleHandler.createSize names it.
package app.ads

class SpanSize(val columns: Int, val rows: Int)

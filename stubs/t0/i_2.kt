// Stand-in for a UI toolkit's layout coordinates (see pointer.Node).
package t0

class i_2

// Stand-in for a UI toolkit's pointer event (see pointer.Node).
package C4

class u_2

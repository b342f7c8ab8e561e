// Stand-in for the ad renderer's component model (xenoss): a component's placement (margins,
// size, offset, anchors in dp), style and appear/disappear animations.
package app.ui

class Placement(
    val marginLeft: Int = 0,
    val marginRight: Int = 0,
    val marginTop: Int = 0,
    val marginBottom: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    val offsetX: Int = 0,
    val offsetY: Int = 0,
    val leftAnchor: Pair<String, AnchorPoint>? = null,
    val rightAnchor: Pair<String, AnchorPoint>? = null,
    val centerXAnchor: Pair<String, AnchorPoint>? = null,
    val topAnchor: Pair<String, AnchorPoint>? = null,
    val bottomAnchor: Pair<String, AnchorPoint>? = null,
    val centerYAnchor: Pair<String, AnchorPoint>? = null,
)

class ComponentStyle(val alpha: Float? = null)

class AnimationRule(val transition: Transition?, val edge: Edge?)

class ComponentConfig(
    val placement: Placement,
    val style: ComponentStyle,
    val animations: Map<VisibilityAnimation, AnimationRule>,
)

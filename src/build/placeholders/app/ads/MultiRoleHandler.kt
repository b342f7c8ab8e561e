// Placeholder for src/main/java/app/ads/MultiRoleHandler.kt, built only while that file is left
// out (its roles need SDK internals): the handler's target, which the AI screen's exit dialog
// (AiDialog, AiCloseClickListener) reads as a field.
package app.ads

class MultiRoleHandler(target: Any?, val type: Int) {
    @JvmField
    var target: Any? = target
}

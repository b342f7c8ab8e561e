package app.setup

/**
 * The step that ActionDispatcher kind 16 runs before it asks ControlApplier whether the system
 * supports the control tabs: ControlApplier is ready on first use, so there is nothing to prepare.
 */
object AppSetup {
    fun prepare() {}
}

package install

/** Marks the listener that an install screen hands on (MultiDispatchListener); it adds no calls. */
interface InstallCallback

package pip

/** A screen that shows the picture-in-picture ad. */
interface PipHost

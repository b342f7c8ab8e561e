package filters

import java.io.File
import java.io.FileFilter

/** Picks the downloaded packages of one kind; 9: control centers (folders with controller_config.json). */
class ControlFileFilter(val kind: Int) : FileFilter {
    override fun accept(file: File): Boolean = file.isDirectory && File(file, "controller_config.json").isFile
}

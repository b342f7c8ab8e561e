// Stand-in for an image-loading library's request defaults (see loader.Loader).
package defaults

class LoaderDefaults

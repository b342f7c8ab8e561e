// Stand-in for an image-loading library's loader options (see loader.Loader).
package options

class LoaderOptions

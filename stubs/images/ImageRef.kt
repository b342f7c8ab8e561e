// Stand-in for the image reference of the ad SDK whose rendering model is kept in app/ui
// (LayerDescriptor's image); nothing in the app builds one.
package images

class ImageRef

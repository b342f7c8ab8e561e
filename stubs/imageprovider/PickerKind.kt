// Stand-in for the image picker library's provider choice (the library, on JitPack only, can't
// be had here): where the picker takes its media from.
package imageprovider

enum class PickerKind { GALLERY, CAMERA, VIDEO }

// Placeholder for src/main/java/app/ui2/MultiPurposeCallback.kt, built only while that file is left
// out (it serves SDK callbacks): the icon rows type their icon source with it.
package app.ui2

class MultiPurposeCallback

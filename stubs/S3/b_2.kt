// Stand-in for an image loader's (Coil's) obfuscated cache-key maker interface that S3.c_2 (its
// uri keyer) implements; nothing in the app loads images through it.
package S3

interface b_2 {
    fun a(data: Any, options: W3.l_2): String
}

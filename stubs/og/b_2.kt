// Stand-in for Ktor's obfuscated InputStream wrapper (og.b_2), see stubs/Af/e_2.kt.
package og

import java.io.InputStream

class b_2(@JvmField val stream: InputStream)

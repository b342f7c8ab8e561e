// Stand-in for the media SDK's media format (obfuscated name): n is the sample MIME type.
package io.bidmachine.media3.common

class b_2(@JvmField val n: String?)

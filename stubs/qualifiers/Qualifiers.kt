// Stand-ins for Firebase's executor qualifiers (see stubs/components).
package qualifiers

annotation class BlockingQualifier
annotation class LightweightQualifier
annotation class BackgroundQualifier
annotation class SerialQualifier

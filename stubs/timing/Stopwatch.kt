// Stand-in for the BidMachine renderer's clock (see stubs/cache/RendererCache.kt).
package timing

class Stopwatch

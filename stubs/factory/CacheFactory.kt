// Stand-in for the BidMachine renderer's cache factory that app.renderer.RendererCacheFactory
// makes; nothing in the app asks for one.
package factory

class CacheFactory

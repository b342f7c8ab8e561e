/*
 * Supplies a fresh CacheFactory each time it is invoked.
 */
package app.renderer

import factory.CacheFactory
import app.functions.Supplier

object RendererCacheFactory : Supplier<CacheFactory> {

  override operator fun invoke(): CacheFactory = CacheFactory()
}

// Stand-ins for Glide's model-loader internals as the shrunk app keeps them (a loader factory that
// builds an asset or Uri loader over a fetcher factory), which app.ads3.BridgeAdapter implements in
// its loader kinds; only Glide's registry builds those kinds.
package modelloading

import android.content.res.AssetManager
import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher

interface Loader

interface MultiLoaderFactory

interface LoaderFactory {
    fun build(factory: MultiLoaderFactory): Loader
}

interface AssetFetcherFactory {
    fun buildAssetFetcher(assetManager: AssetManager, path: String): DataFetcher<*>
}

interface UriFetcherFactory {
    fun buildUriFetcher(uri: Uri): DataFetcher<*>
}

class AssetLoader(@JvmField val kind: Int, @JvmField val assetManager: AssetManager, @JvmField val factory: AssetFetcherFactory) : Loader

class UriModelLoader(@JvmField val factory: UriFetcherFactory) : Loader

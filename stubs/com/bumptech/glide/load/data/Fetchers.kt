// Stand-in: under these names in Glide's package the shrunk app keeps Glide's merged asset-path (k)
// and local-Uri (a_2) fetchers; kind 0 reads a stream, another kind a file descriptor. They hand on
// to Glide's own fetchers (app.ads3.BridgeAdapter's fetcher factories).
package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri

fun k(assetManager: AssetManager, path: String, kind: Int): DataFetcher<*> =
    if (kind == 0) StreamAssetPathFetcher(assetManager, path) else FileDescriptorAssetPathFetcher(assetManager, path)

fun a_2(resolver: ContentResolver, uri: Uri, kind: Int): DataFetcher<*> =
    if (kind == 0) StreamLocalUriFetcher(resolver, uri) else FileDescriptorLocalUriFetcher(resolver, uri)

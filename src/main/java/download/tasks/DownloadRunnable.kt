/*
 * Runs one deferred action chosen by the integer kind, casting target and argument to the types
 * that branch expects. Most branches pass ad SDK results on to listeners: a loaded ad becomes
 * LoadInfo, which is stored on its ad unit before onAdLoaded is called. A LoadAdError becomes an
 * AdFailure, and an AdValue becomes revenue for a paid-event listener. Other branches hand results
 * or lists to callbacks, rebuild fetch Requests from stored DownloadInfo, deliver an Event to a
 * continuation, or enqueue a controller request. Kinds 2 and 3 run a whole download, or one
 * byte-range slice of it, on the current thread, sharing state with the FetchManager or Loader
 * under their locks.
 */
package download.tasks

import app.dispatch.MapUtils
import app.dispatch.CollectionMappers
import callbacks.EventCallback
import install.InstallFragment
import controller.ControllerHolder
import controller.EventCallbackMessage
import commands.Command
import android.content.Intent
import ads.AdLoadListener
import ads.LoadInfo
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.database.DownloadInfo
import com.tonyodev.fetch2core.DownloadBlockInfo
import com.tonyodev.fetch2core.Extras
import flow.CancellableContinuation
import events.Event
import io.bidmachine.protobuf.Waterfall
import java.io.RandomAccessFile
import fetch.Loader
import fetch.FetchManager
import listeners.FetchListener
import download.fetch.DownloadEventDispatcher
import transfer.FileSlice
import transfer.SliceResponse
import helpers.RequestHelpers
import core.FetchException
import core.ValuePair
import loaders.BasicLoadHandler
import loaders.InterstitialLoadHandler
import loaders.RewardedLoadHandler
import errors.AdFailure
import results.ResultCallback
import batch.ListCallback
import fetchtypes.FetchError
import app.util2.TaggedHolder
import state.SessionState
import sync.PendingCallback
import app.multi.handlers.MultiCallbackHandler

/**
 * Each instance pairs a branch selector with two untyped values. If the kind does not match the
 * types of target and argument, the error is a ClassCastException thrown when run() executes, not
 * when the object is built.
 */
class DownloadRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    override fun run() {
        // The branches are listed out of numeric order. Any kind without its own branch, not only
        // one value, falls to the else branch at the end.
        when (kind) {
            0 -> {
                val handler = target as RewardedLoadHandler
                val loadedAd = argument as RewardedAd?
                var responseInfo: LoadInfo? = null
                // A null ad still reaches setLoadInfo and onAdLoaded, but with a null
                // responseInfo, so listeners must accept loads that carry no price.
                if (loadedAd != null) {
                    val price: Waterfall.Result.EstimatedPrice =
                        AdValues.extractPrice(loadedAd, arrayOf("zzb", "zza", "b", "k", "ae"))
                    val adapterResponseInfo = loadedAd.responseInfo.toString()
                    responseInfo = LoadInfo(price, adapterResponseInfo)
                }
                val ad = handler.ad as RewardedAdUnit
                // The info is stored on the unit before the listener is called, so a listener that
                // reads the unit sees the same info it is passed.
                ad.setLoadInfo(responseInfo)
                (handler.listener as AdLoadListener).onAdLoaded(ad, responseInfo)
            }
            2 -> startDownload()
            3 -> downloadSlice()
            // Load-failure branches (4, 6, 10, 13, 16, 18) copy the SDK error's code and message
            // into an AdFailure tagged LOAD_ERROR. They differ only in the ad-unit class the
            // handler's ad is cast to.
            4 -> {
                val handler = target as BasicLoadHandler
                val category = AdFailure.LOAD_ERROR
                val error: AdError = argument as LoadAdError
                val exception = AdFailure(category, error.code, error.message)
                (handler.listener as AdLoadListener).onAdFailed(handler.ad as admob.BasicAdUnit, exception)
            }
            5 -> {
                // Paid-event branches (1, 5, 8, 11, 14, 17, 20) convert the AdValue with the
                // AdValues helper of the same package as the paid handler they cast to.
                val adValue = admob.AdValues.toRevenue(argument as AdValue)
                (target as admob.BasicAdPaidHandler).revenueListener.onRevenue(adValue)
            }
            7 -> {
                val handler = target as InterstitialLoadHandler
                // The argument is cast to AdManagerInterstitialAd and then held as its
                // InterstitialAd supertype. A plain InterstitialAd that is not an
                // AdManagerInterstitialAd fails this cast.
                val loadedAd: InterstitialAd? = argument as AdManagerInterstitialAd?
                var responseInfo: LoadInfo? = null
                if (loadedAd != null) {
                    val price: Waterfall.Result.EstimatedPrice =
                        admob.AdValues.extractPrice(loadedAd, arrayOf("zzc", "zza", "a", "a", "k", "ae"))
                    val adapterResponseInfo = loadedAd.responseInfo.toString()
                    responseInfo = LoadInfo(price, adapterResponseInfo)
                }
                val ad = handler.ad as admob.InterstitialAdUnit
                ad.setLoadInfo(responseInfo)
                (handler.listener as AdLoadListener).onAdLoaded(ad, responseInfo)
            }
            8 -> {
                val adValue = admob.AdValues.toRevenue(argument as AdValue)
                (target as admob.InterstitialPaidHandler).revenueListener.onRevenue(adValue)
            }
            9 -> {
                val handler = target as RewardedLoadHandler
                val loadedAd = argument as RewardedAd?
                var responseInfo: LoadInfo? = null
                if (loadedAd != null) {
                    val price: Waterfall.Result.EstimatedPrice =
                        admob.AdValues.extractPrice(loadedAd, arrayOf("zzb", "zza", "b", "k", "ae"))
                    val adapterResponseInfo = loadedAd.responseInfo.toString()
                    responseInfo = LoadInfo(price, adapterResponseInfo)
                }
                val ad = handler.ad as admob.RewardedAdUnit
                ad.setLoadInfo(responseInfo)
                (handler.listener as AdLoadListener).onAdLoaded(ad, responseInfo)
            }
            10 -> {
                val handler = target as RewardedLoadHandler
                val category = AdFailure.LOAD_ERROR
                val error: AdError = argument as LoadAdError
                val exception = AdFailure(category, error.code, error.message)
                (handler.listener as AdLoadListener).onAdFailed(handler.ad as admob.RewardedAdUnit, exception)
            }
            11 -> {
                val adValue = admob.AdValues.toRevenue(argument as AdValue)
                (target as admob.RewardedPaidHandler).revenueListener.onRevenue(adValue)
            }
            13 -> {
                val handler = target as BasicLoadHandler
                val category = AdFailure.LOAD_ERROR
                val error: AdError = argument as LoadAdError
                val exception = AdFailure(category, error.code, error.message)
                (handler.listener as AdLoadListener).onAdFailed(handler.ad as admanager.BasicAdUnit, exception)
            }
            14 -> {
                val adValue = admanager.AdValues.toRevenue(argument as AdValue)
                (target as admanager.BasicAdPaidHandler).revenueListener.onRevenue(adValue)
            }
            15 -> {
                val handler = target as InterstitialLoadHandler
                val loadedAd: InterstitialAd? = argument as AdManagerInterstitialAd?
                var responseInfo: LoadInfo? = null
                if (loadedAd != null) {
                    val price: Waterfall.Result.EstimatedPrice =
                        admanager.AdValues.extractPrice(loadedAd, arrayOf("zzc", "zza", "a", "a", "k", "ae"))
                    val adapterResponseInfo = loadedAd.responseInfo.toString()
                    responseInfo = LoadInfo(price, adapterResponseInfo)
                }
                val ad = handler.ad as admanager.InterstitialAdUnit
                ad.setLoadInfo(responseInfo)
                (handler.listener as AdLoadListener).onAdLoaded(ad, responseInfo)
            }
            16 -> {
                val handler = target as InterstitialLoadHandler
                val category = AdFailure.LOAD_ERROR
                val error: AdError = argument as LoadAdError
                val exception = AdFailure(category, error.code, error.message)
                (handler.listener as AdLoadListener).onAdFailed(handler.ad as admanager.InterstitialAdUnit, exception)
            }
            17 -> {
                val adValue = admanager.AdValues.toRevenue(argument as AdValue)
                (target as admanager.InterstitialPaidHandler).revenueListener.onRevenue(adValue)
            }
            18 -> {
                val handler = target as RewardedLoadHandler
                val category = AdFailure.LOAD_ERROR
                val error: AdError = argument as LoadAdError
                val exception = AdFailure(category, error.code, error.message)
                (handler.listener as AdLoadListener).onAdFailed(handler.ad as admanager.RewardedAdUnit, exception)
            }
            19 -> {
                val handler = target as RewardedLoadHandler
                val loadedAd = argument as RewardedAd?
                var responseInfo: LoadInfo? = null
                if (loadedAd != null) {
                    val price: Waterfall.Result.EstimatedPrice =
                        admanager.AdValues.extractPrice(loadedAd, arrayOf("zzb", "zza", "b", "k", "ae"))
                    val adapterResponseInfo = loadedAd.responseInfo.toString()
                    responseInfo = LoadInfo(price, adapterResponseInfo)
                }
                val ad = handler.ad as admanager.RewardedAdUnit
                ad.setLoadInfo(responseInfo)
                (handler.listener as AdLoadListener).onAdLoaded(ad, responseInfo)
            }
            20 -> {
                val adValue = admanager.AdValues.toRevenue(argument as AdValue)
                (target as admanager.RewardedPaidHandler).revenueListener.onRevenue(adValue)
            }
            24 -> {
                // Kind 24 hands the FetchError to the callback unchanged as its result.
                val error = argument as FetchError
                val callback = target as ResultCallback
                callback.onResult(error)
            }
            25 -> {
                val downloads = argument as List<*>
                val token = target as com.unity3d.services.ads.token.a_2?
                if (token != null) {
                    downloads.isEmpty()
                }
            }
            26 -> {
                // Kind 26 passes the list through to onItems without copying or checking its
                // elements.
                val callback = target as ListCallback
                val list = argument as List<*>
                callback.onItems(list)
            }
            27 -> {
                val holder = target as TaggedHolder
                (holder.value as SessionState).listener!!
            }
            6 -> {
                val handler = target as InterstitialLoadHandler
                val error: AdError = argument as LoadAdError
                val exception = AdFailure(AdFailure.LOAD_ERROR, error.code, error.message)
                (handler.listener as AdLoadListener).onAdFailed(handler.ad as admob.InterstitialAdUnit, exception)
            }
            // Kinds 21 and 22 unwrap the same ValuePair argument, delivering its second and its
            // first value respectively.
            21 -> (target as ResultCallback).onResult((argument as ValuePair).second)
            22 -> (target as ResultCallback).onResult((argument as ValuePair).first)
            28 -> {
                val appBarState = target as com.google.android.material.appbar.e_2
                InstallFragment.mode
                // Kind 28 gives the controller the callback twice: it stores it in eventCallback
                // and also sends it in message 25. Both steps use the same instance, in that
                // order.
                val controller = (appBarState.b as ControllerHolder).controller
                val eventCallback = argument as EventCallback
                controller.eventCallback = eventCallback
                controller.messageHandler.sendMessage(25, EventCallbackMessage(eventCallback))
            }
            1 -> {
                val adValue = AdValues.toRevenue(argument as AdValue)
                (target as RewardedPaidHandler).revenueListener.onRevenue(adValue)
            }
            23 -> {
                val downloads = argument as ArrayList<*>
                val callback = target as ListCallback
                // The output list is sized with collectionSizeOrDefault, with 10 as the default.
                val requests = ArrayList<ValuePair>(CollectionMappers.collectionSizeOrDefault(downloads, 10))
                // Rebuild a request from every stored download, keeping the paired value
                for (item in downloads) {
                    val pair = item as ValuePair
                    val info = pair.first as DownloadInfo
                    // Each Request starts from info.c and info.d, and the remaining fields are
                    // copied one by one in the assignments below.
                    val request = Request(info.c, info.d)
                    request.b = info.e
                    // putAll adds info.g's entries to the map the request already holds rather
                    // than replacing that map.
                    request.c.putAll(info.g)
                    request.e = info.l
                    request.d = info.f
                    request.g = info.o
                    request.a = info.p
                    request.h = info.q
                    request.j = Extras(MapUtils.toMutableMap(info.r.a))
                    val maxAttempts = info.s
                    // A negative stored attempt count throws for the whole batch. No list reaches
                    // onItems, not even the requests already rebuilt; 0 and above are accepted.
                    if (maxAttempts < 0) {
                        throw IllegalArgumentException("The maximum number of attempts has to be greater than -1")
                    }
                    request.i = maxAttempts
                    // Each rebuilt request keeps its pair's second value, so the output matches
                    // the input one-to-one and in the same order.
                    requests.add(ValuePair(request, pair.second))
                }
                callback.onItems(requests)
            }
            // Kind 12 resumes the continuation with the Event as the value delivered.
            12 -> (target as CancellableContinuation).deliver(argument as Event)
            else -> {
                val appBarState = target as com.google.android.material.appbar.e_2
                val pending = argument as PendingCallback
                synchronized(pending) {}
                val holder = appBarState.b as ControllerHolder
                InstallFragment.mode
                val queue = holder.controller.requestQueue
                // A request is built from the queue settings' command and enqueued with code 1020.
                // A MultiCallbackHandler wraps the pending callback so it receives the outcome.
                val timeout = queue.createRequest(queue.settings.command as Command)
                queue.enqueue(timeout, 1020, MultiCallbackHandler(0, timeout, pending))
            }
        }

    }

    /**
     * Runs one download on the calling thread. It creates a downloader and registers it under
     * fetchManager.lock, but only if the id is still in activeDownloads. It then runs the
     * downloader outside the lock, clears the download's mappings and re-checks the queue. If the
     * id was removed before the lock was taken, the downloader is created but never run.
     */
    private fun startDownload() {
        val download = target as Download
        val fetchManager = argument as FetchManager
        try {
            // Names the thread from DownloadInfo.b, a dash and the id so logs show which download
            // it serves. Any exception here, including a failed cast, is swallowed so that naming
            // cannot stop the download.
            try { Thread.currentThread().name = (download as DownloadInfo).b + "-" + download.a } catch (_: Exception) {}

            val downloader = fetchManager.createDownloader(download)

            var canStart: Boolean
            // The containsKey check and the registration happen under one lock, so a concurrent
            // removal cannot fall between them.
            synchronized(fetchManager.lock) {
                // Only start the download if it is still registered as active
                canStart = fetchManager.activeDownloads.containsKey((download as DownloadInfo).a)
                if (canStart) {
                    val delegate = fetchManager.listenerProvider.listener as FetchListener
                    // The delegate is set before the downloader is published in activeDownloads
                    // and the coordinator. Events from its first step are then dispatched to the
                    // repository and listener at the manager's reporting interval.
                    downloader.setDelegate(DownloadEventDispatcher(fetchManager.repository, delegate, fetchManager.reportingInterval))
                    fetchManager.activeDownloads[download.a] = downloader
                    fetchManager.coordinator.addDownloader(download.a, downloader)

                    fetchManager.logger.debug("DownloadManager starting download $download")
                }
            }

            if (canStart) {
                // run() is called outside the lock so other downloads can register or be removed
                // while this one transfers.
                downloader.run()
            }

            // On success the mappings are removed here and again in finally, so
            // removeDownloadMappings runs twice. checkQueue runs only when no exception was
            // thrown.
            fetchManager.removeDownloadMappings(download)
            fetchManager.queueController.checkQueue()
        } catch (e: Exception) {
            fetchManager.logger.error("DownloadManager failed to start download $download", e)
        } finally {
            fetchManager.removeDownloadMappings(download)
            // Whether the download started, was skipped or failed, a broadcast limited to this
            // app's package carries the backoff-reset action with namespace LibGlobalFetchLib.
            val action = "com.tonyodev.fetch2.action.QUEUE_BACKOFF_RESET"
            val intent = Intent(action)
            intent.setPackage(fetchManager.context.packageName)
            intent.putExtra("com.tonyodev.fetch2.extra.NAMESPACE", "LibGlobalFetchLib")
            fetchManager.context.sendBroadcast(intent)
        }
    }

    /**
     * Downloads one byte range of a multi-part download into the downloader's shared output. After
     * every written chunk, the slice's downloaded count is rewritten to a file of its own. Errors
     * are stored on the downloader, and onSliceFinished always runs at the end.
     */
    private fun downloadSlice() {
        val downloader = target as Loader
        val slice = argument as FileSlice
        try {
            Thread.currentThread().name =
                downloader.getDownloadInfo().b + "-" + downloader.getDownloadInfo().a + "-Slice-" + slice.position
        } catch (_: Exception) {}
        // blockInfo is filled once here, and later only its e field is updated for progress
        // reports.
        val blockInfo = DownloadBlockInfo()
        blockInfo.a = slice.downloadId
        blockInfo.b = slice.position
        blockInfo.e = slice.downloaded
        blockInfo.c = slice.startBytes
        blockInfo.d = slice.endBytes

        // The range starts past the bytes already stored: startBytes 1000 with 500 downloaded
        // requests from byte 1500. The other arguments are passed as they stand.
        val inputRequest =
            RequestHelpers.buildRangeRequest(
                downloader.getDownloadInfo(),
                slice.downloaded + slice.startBytes,
                0L,
                null,
                slice.position + 1,
                12
            )
        var inputRange: SliceResponse? = null
        var progressFile: RandomAccessFile? = null
        try {
            val file =
                com.bumptech.glide.c_2.J(
                    RequestHelpers.getSliceFilePath(slice.downloadId, slice.position, downloader.fileTempDir)
                )
            val output = RandomAccessFile(file, "rw")
            // progressFile is kept outside the try so that finally can close it even when the
            // request fails.
            progressFile = output
            inputRange = downloader.client.execute(inputRequest, downloader.interruptMonitor)

            // Bytes are streamed only if no stop was requested and a successful response arrived.
            // Otherwise the else branch turns the cause into a FetchException.
            if (!downloader.interrupted && !downloader.terminated && inputRange != null && inputRange.isSuccessful) {
                downloader.client.onRequestStarted(inputRequest)
                val buffer = ByteArray(8192)
                var bytesRead =
                    inputRange.byteStream?.read(buffer, 0, 8192) ?: -1
                var endRange = slice.endBytes
                // An endBytes below 1 is treated as 0, so remainingBytes is zero or negative. When
                // the total size is known, the loop then ends before writing anything.
                if (endRange < 1L) {
                    endRange = 0L
                }
                var remainingBytes =
                    endRange - (slice.startBytes + slice.downloaded)
                var start = System.nanoTime()
                // The loop ends when a known-size slice is complete, at end of stream (-1), or
                // when the downloader is terminated or interrupted.
                while (!((!downloader.totalUnknown && remainingBytes <= 0L) ||
                        bytesRead == -1 ||
                        downloader.terminated ||
                        downloader.interrupted)
                ) {
                    // A chunk that passes the slice end is cut to fit and ends the loop (-1)
                    val nextRead: Int
                    // Example: with 3000 bytes remaining and 8192 read, only 3000 are written, and
                    // nextRead = -1 makes this the last pass.
                    if (!downloader.totalUnknown && bytesRead > remainingBytes) {
                        bytesRead = remainingBytes.toInt()
                        nextRead = -1
                    } else {
                        nextRead = bytesRead
                    }
                    // The offset is recomputed on each pass from slice.downloaded, which grows by
                    // every accepted chunk, so writes land one after another.
                    val sliceOffset = slice.startBytes + slice.downloaded
                    // The downloader's lock serializes all slice threads on the shared
                    // outputResource, keeping each setWriteOffset paired with its own write.
                    synchronized(downloader.lock) {
                        if (!downloader.terminated && !downloader.interrupted) {
                            downloader.outputResource?.setWriteOffset(sliceOffset)
                            downloader.outputResource?.write(bytesRead, buffer)
                            // The stop flags are checked again after writing. If a stop arrived
                            // meanwhile, the bytes are in the output, but neither the counters nor
                            // the progress file advance.
                            if (!downloader.terminated && !downloader.interrupted) {
                                slice.downloaded = slice.downloaded + bytesRead
                                // The progress file is truncated and rewritten with one long each
                                // time, so it holds only the slice's latest total.
                                output.seek(0L)
                                output.setLength(0L)
                                output.writeLong(slice.downloaded)
                                downloader.downloadedBytes += bytesRead.toLong()
                            }
                            // When this interval check passes, the current count goes to the
                            // delegate as a block update. The timer restarts even if the stop
                            // flags suppressed the report.
                            if (com.bumptech.glide.c_2.R(start, System.nanoTime(), downloader.progressReportingIntervalMillis)) {
                                if (!downloader.terminated && !downloader.interrupted) {
                                    blockInfo.e = slice.downloaded
                                    downloader.delegate?.onDownloadBlockUpdated(
                                        downloader.getDownloadInfo(),
                                        blockInfo,
                                        downloader.totalBlocks
                                    )
                                }
                                start = System.nanoTime()
                            }
                        }
                    }
                    // After a cut chunk, nextRead is -1, so nothing more is read and the loop
                    // exits. On a stop, bytesRead keeps its value and the stop flags end the loop.
                    if (!downloader.terminated && !downloader.interrupted && nextRead != -1) {
                        bytesRead = inputRange.byteStream?.read(buffer, 0, 8192) ?: -1
                        if (!downloader.totalUnknown) {
                            // remainingBytes is refreshed only for a known total. With an unknown
                            // total, the loop ends only at end of stream or on a stop.
                            remainingBytes =
                                endRange - (slice.startBytes + slice.downloaded)
                        }
                    } else {
                        bytesRead = nextRead
                    }
                }
            } else {
                // The errors are checked in priority order: missing response, then unsuccessful
                // response, then a generic error. None is thrown once a stop was requested, so a
                // cancelled slice ends quietly.
                if (inputRange == null && !downloader.terminated && !downloader.interrupted) {
                    throw FetchException("empty_response_body", 0)
                }
                if (inputRange != null && !inputRange.isSuccessful && !downloader.terminated && !downloader.interrupted) {
                    throw FetchException("request_not_successful", 0)
                }
                if (!downloader.terminated && !downloader.interrupted) {
                    throw FetchException("unknown", 0)
                }
            }
        } catch (e: Exception) {
            downloader.logger.error("FileDownloader downloads slice $slice", e)
            // The exception is stored on the downloader instead of being rethrown, so this thread
            // finishes normally and the downloader decides how to react.
            downloader.throwable = e
        } finally {
            if (inputRange != null) {

                try {
                    // Disconnect and close errors are swallowed so that cleanup always reaches
                    // onSliceFinished.
                    downloader.client.disconnect(inputRange)

                } catch (_: Exception) {
                }
            }
            try {
                progressFile?.close()
            } catch (_: Exception) {
            }
            // Called on every path (completion, error or stop), after the response and the
            // progress file have been released.
            downloader.onSliceFinished()
        }
    }


}

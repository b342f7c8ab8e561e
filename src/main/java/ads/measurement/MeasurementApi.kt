/*
 * Wraps the platform measurement manager's callback-style calls in suspend functions. Each call
 * suspends on a cancellable continuation whose outcome receiver resumes the coroutine with the
 * result or the error, and Runnable::run runs that callback on whichever thread the manager uses.
 * The web-source, web-trigger and deletion methods call UnsupportedApi instead of the manager.
 */
package ads.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import app.util2.UnsupportedApi
import kotlinx.coroutines.suspendCancellableCoroutine

class MeasurementApi(context: Context) {

    /**
     * Looked up once at construction; the !! makes the constructor throw if the system service is
     * unavailable.
     */
    private val measurementManager: MeasurementManager =
        context.getSystemService(MeasurementManager::class.java)!!

    /**
     * Resumes with the status integer the manager passes to the receiver.
     */
    suspend fun getStatus(): Int = suspendCancellableCoroutine { cont ->
        measurementManager.getMeasurementApiStatus(
            Runnable::run, cont.asOutcomeReceiver()
        )
    }

    suspend fun registerSource(attributionSrcUri: Uri, inputEv: InputEvent?) {
        // The Any result is discarded, so callers only see completion or a thrown error.
        suspendCancellableCoroutine<Any> { cont ->
            measurementManager.registerSource(
                attributionSrcUri, inputEv,
                Runnable::run, cont.asOutcomeReceiver()
            )
        }
    }

    suspend fun registerWebSource(webSrcParams: WebSourceRequest) = suspendCancellableCoroutine<Unit> { cont ->
        UnsupportedApi.registerWebSource()
    }

    suspend fun registerTrigger(trigUri: Uri) {
        suspendCancellableCoroutine<Any> { cont ->
            measurementManager.registerTrigger(
                trigUri,
                Runnable::run, cont.asOutcomeReceiver()
            )
        }
    }

    suspend fun registerWebTrigger(webTrigParams: WebTriggerRequest) = suspendCancellableCoroutine<Unit> { cont ->
        UnsupportedApi.registerWebTrigger()
    }

    suspend fun deleteRegistrations(delRequest: DeletionRequest) = suspendCancellableCoroutine<Unit> { cont ->
        UnsupportedApi.deleteRegistrations()
    }
}

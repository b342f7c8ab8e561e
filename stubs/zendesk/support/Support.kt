// Stand-in for the Zendesk Support SDK (zendesk.support): there is no support desk here. Requests
// and uploaded attachments are kept in memory in this process (submittedRequests, uploads), and
// each call is answered on the main looper: an upload gets a token, a request an id.
package zendesk.support

import android.os.Handler
import android.os.Looper
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import java.io.File

enum class Support {
    INSTANCE;

    private val store = ProviderStore()

    fun provider(): ProviderStore? = store

    companion object {
        /** Every request received, oldest first. */
        @JvmField
        val submittedRequests = mutableListOf<CreateRequest>()

        /** Every attachment received, by the token its upload returned. */
        @JvmField
        val uploads = LinkedHashMap<String, File>()

        /** Whether the desk answers an upload: always in the app; only a test turns it off (a stalled upload). */
        @JvmField
        var answersUploads = true
    }
}

class ProviderStore internal constructor() {
    private val requests = RequestProvider()
    private val attachments = UploadProvider()

    fun requestProvider(): RequestProvider = requests
    fun uploadProvider(): UploadProvider = attachments
}

class CustomField(val id: Long, val value: Any?)

class CreateRequest {
    var subject: String? = null
    var description: String? = null
    var tags: List<String>? = null
    var customFields: List<CustomField>? = null
    /** Upload tokens of the attachments. */
    var attachments: List<String>? = null
}

class Request(val id: String, val subject: String?)

class UploadResponse(val token: String)

class RequestProvider internal constructor() {
    fun createRequest(request: CreateRequest, callback: ZendeskCallback<Request>?) {
        val id = synchronized(Support.submittedRequests) {
            Support.submittedRequests.add(request)
            Support.submittedRequests.size.toString()
        }
        Handler(Looper.getMainLooper()).post { callback?.onSuccess(Request(id, request.subject)) }
    }
}

class UploadProvider internal constructor() {
    fun uploadAttachment(fileName: String, file: File, mimeType: String, callback: ZendeskCallback<UploadResponse>?) {
        val main = Handler(Looper.getMainLooper())
        if (!file.isFile) {
            main.post { callback?.onError(ErrorResponse("no such file: $file")) }
            return
        }
        val token = synchronized(Support.uploads) {
            "upload_${Support.uploads.size + 1}_$fileName".also { Support.uploads[it] = file }
        }
        if (Support.answersUploads) main.post { callback?.onSuccess(UploadResponse(token)) }
    }
}

// Stand-in for the Moloco SDK's tracking request builder, as
// com.moloco.sdk.service_locator.TrackingServices.createRequestBuilder makes it; nothing runs it.
package C4

class n_2(val source: Any?, marker: Byte)

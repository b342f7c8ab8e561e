// Stand-in for the ad SDK's unsupported-call reporter that ads.measurement.MeasurementApi's web
// and deletion calls go to: each throws, as the SDK does where the platform lacks them.
package app.util2

object UnsupportedApi {
    fun registerWebSource(): Nothing = throw UnsupportedOperationException("registerWebSource")

    fun registerWebTrigger(): Nothing = throw UnsupportedOperationException("registerWebTrigger")

    fun deleteRegistrations(): Nothing = throw UnsupportedOperationException("deleteRegistrations")
}

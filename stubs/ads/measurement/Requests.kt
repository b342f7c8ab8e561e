// Stand-ins for the ad SDK's attribution request types (web source, web trigger, deletion) that
// ads.measurement.MeasurementApi takes; nothing in the app builds them.
package ads.measurement

class WebSourceRequest

class WebTriggerRequest

class DeletionRequest

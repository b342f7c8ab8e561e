// Stand-ins for Firebase Crashlytics' AutoValue report models (rollouts state, user, operating
// system) that app.binding's encoders write; nothing makes them here.
package app.binding

abstract class AssignmentsModel
class AutoValueAssignments(@JvmField val assignments: List<Any?>) : AssignmentsModel()

abstract class IdentifierModel
class AutoValueIdentifier(@JvmField val identifier: String) : IdentifierModel()

abstract class DeviceInfoModel
class AutoValueDeviceInfo(
    @JvmField val platform: Int,
    @JvmField val version: String,
    @JvmField val buildVersion: String,
    @JvmField val jailbroken: Boolean,
) : DeviceInfoModel()

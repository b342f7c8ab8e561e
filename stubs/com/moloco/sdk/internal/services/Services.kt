// Stand-ins for the Moloco SDK's internal services, as the types that its service locator
// (com.moloco.sdk.service_locator) and init coroutines name; nothing builds them here.
package com.moloco.sdk.internal.services

class CoreService
class ConfigProvider
class StorageService
class PersistentService
class QueueService
class RecorderService
class TrackingRecorder
class ConfigService
class ServiceConfig

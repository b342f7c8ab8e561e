/*
 * Holds three lazily built services and assembles a new EventsService from dependencies held in
 * several other holders.
 */
package com.moloco.sdk.service_locator;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.moloco.sdk.internal.services.QueueService;
import com.moloco.sdk.internal.services.RecorderService;
import com.moloco.sdk.internal.services.TrackingRecorder;
import com.moloco.sdk.internal.services.events.EventsBuffer;
import com.moloco.sdk.internal.services.events.EventsService;
import com.moloco.sdk.internal.services.proto.ProtoEncoder;
import com.moloco.sdk.internal.services.usertracker.UserTracker;


public abstract class EventsServices {
    public static final Lazy eventsLazy = LazyKt.lazy(new ServiceFactory(23));
    public static final Lazy trackerLazy = LazyKt.lazy(new ServiceFactory(24));
    public static final Lazy protoLazy = LazyKt.lazy(new ServiceFactory(25));

    /**
     * Each call returns a new EventsService, but its eight dependencies come from shared Lazy
     * instances, so only the first call builds them; Java evaluates the arguments left to right,
     * which fixes the order in which those lazies are created. Each value is cast to the
     * constructor parameter type, failing with ClassCastException on a mismatch.
     */
    public static EventsService createEventsService() {
        return new EventsService(StorageServices.getStorageService(), (QueueService) PersistentServices.queueLazy.getValue(), StorageServices.getConfigService(), (RecorderService) StorageServices.recorderLazy.getValue(), (UserTracker) trackerLazy.getValue(), (TrackingRecorder) TrackingServices.recorderLazy.getValue(), (ProtoEncoder) TrackingServices.trackerLazy.getValue(), (EventsBuffer) protoLazy.getValue());
    }
}

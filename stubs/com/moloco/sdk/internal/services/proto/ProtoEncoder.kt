// Stand-in for the Moloco SDK's proto encoder (a type that EventsServices names).
package com.moloco.sdk.internal.services.proto

class ProtoEncoder

// Stand-in for the Moloco SDK's event payload (a type that its events continuation names).
package com.moloco.sdk

class EventPayload

// Stand-in for the Moloco SDK's ACM metrics recorder (a type that the init continuations name).
package com.moloco.sdk.acm

class MetricsRecorder

// Stand-ins for the Moloco SDK's ACM recorders (types that the init continuations name).
package com.moloco.sdk.acm.recorder

class MetricRecorder
class Recorder

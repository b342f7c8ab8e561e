// Stand-in for the Moloco SDK's mediation info (a type that its init continuation names).
package com.moloco.sdk.publisher

class MediationInfo

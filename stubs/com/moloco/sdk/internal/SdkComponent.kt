// Stand-in for the Moloco SDK's component (a type that SdkStateHolder names).
package com.moloco.sdk.internal

class SdkComponent

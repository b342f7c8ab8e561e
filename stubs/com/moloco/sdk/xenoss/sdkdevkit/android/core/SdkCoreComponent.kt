// Stand-in for the Moloco SDK's core component (ProviderFactory kind 6, SDK-only).
package com.moloco.sdk.xenoss.sdkdevkit.android.core

class SdkCoreComponent

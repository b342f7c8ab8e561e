// Stand-in for the Moloco SDK's user-event builder service (utils.AppUtils.createVastAdRenderer).
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services

interface i_2

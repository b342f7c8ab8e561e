// Stand-in for the Moloco SDK's error handler (a type that CoreServices names).
package com.moloco.sdk.internal.error

class ErrorHandler

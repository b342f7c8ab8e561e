// Stand-in for a BidMachine analytics internal type that SwitchInvoker token 22 tests for.
package io.bidmachine.analytics.internal.h

class a_2

// Stand-in for the BidMachine ad SDK's init response message (handed on by the merged
// ItemUnlockListener to the initialisation's listener).
package io.bidmachine.protobuf

class InitResponse

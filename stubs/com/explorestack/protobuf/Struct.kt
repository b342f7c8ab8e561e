// Stand-in for the ad SDK's protobuf Struct message (BidMachine's init response extras).
package com.explorestack.protobuf

class Struct

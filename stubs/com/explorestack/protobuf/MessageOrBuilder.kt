// Stand-in for the ad SDK's protobuf message type (io.bidmachine.K0_2 prints one as JSON).
package com.explorestack.protobuf

interface MessageOrBuilder

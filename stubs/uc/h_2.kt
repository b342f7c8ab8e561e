// Stand-in for the ad SDK's VAST request (MultiRoleHandler keeps it on the native ad).
package uc

class h_2

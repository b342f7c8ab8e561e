// Stand-in for the ad SDK's ad view that MultiRoleHandler's type 29 holds weakly.
package be

class g_2

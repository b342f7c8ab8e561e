// Stand-in for the ad SDK's ad controller (the source of load results).
package controller

class AdController

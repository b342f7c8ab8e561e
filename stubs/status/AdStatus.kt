// Stand-in for the ad mediation SDK's ad status (what a listener bridge records).
package status

enum class AdStatus { Loading, Loaded, Failed, Expired, Clicked, Finished }

// Stand-in for the ad SDK's stop policy type that app.ui.TimingConfig (its timing settings) holds;
// nothing in the app builds a TimingConfig.
package app.ui

class StopPolicy

// Stand-in for the SDK request owner that DispatchFunction kind 15 hands to Q9.D_2 (the app
// creates none).
package bindings

interface RequestOwner

// Stand-in for the SDK request owner that DispatchFunction kind 16 hands to Q9.D_2 (the app
// creates none).
package layouts

interface ListPageBinding

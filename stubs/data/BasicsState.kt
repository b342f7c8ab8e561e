// Stand-in for an SDK state object that DependencyFactory kind 22 creates; nothing in the app
// builds that kind.
package data

class BasicsState

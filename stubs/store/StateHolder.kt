// Stand-in for an SDK state holder that DependencyFactory kind 25 creates; nothing in the app
// builds that kind.
package store

class StateHolder

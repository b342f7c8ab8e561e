// Stand-in for the library scope holder that app.icons.ScopeProvider keeps (and never reads);
// nothing in the app builds a ScopeProvider.
package app.icons

class ScopeHolder

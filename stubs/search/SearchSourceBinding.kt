// Stand-in for the support-chat SDK's (Zendesk's) messaging model factory, as
// app.messaging.AppComponent builds it from four providers. Compile only: nothing builds the component.
package search

import app.messaging.InstallFragment
import provision.Provider

class SearchSourceBinding(
    private val resources: Provider,
    private val engines: Provider,
    private val configuration: Provider,
    private val queue: Provider
) : Provider {
    override fun get(): Any = InstallFragment()
}

// Stand-in for an SDK's definition entry (see registry.DefinitionRegistry).
package definition

class Definition(@JvmField val name: String? = null)

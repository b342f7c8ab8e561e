// Stand-in for the Moloco SDK's external link handler (utils.AppUtils.createVastAdRenderer).
package links

interface ExternalLinkHandler {
    fun open(url: String)
}

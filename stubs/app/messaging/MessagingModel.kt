// Stand-ins for the support-chat SDK's (Zendesk's) messaging model and its view model, kept under
// these names in app.messaging (ServiceProvider kind 2). Compile only: nothing builds them.
package app.messaging

class InstallFragment

class CategoryAdapter(val model: InstallFragment)

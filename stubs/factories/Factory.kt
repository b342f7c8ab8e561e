// Stand-in for Dagger's Factory (a provider of one binding), as app.messaging.ActivityProvider implements it.
package factories

interface Factory : provision.Provider

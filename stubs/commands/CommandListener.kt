// Stand-in for an accessibility command listener type that app.ui2.WrapperHolder implements.
package commands

interface CommandListener

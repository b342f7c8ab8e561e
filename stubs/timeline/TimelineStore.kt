// Stand-in for an SDK's (obfuscated) marker interface that app/ui/Dispatcher implements; nothing
// calls a member of it.
package timeline

interface TimelineStore

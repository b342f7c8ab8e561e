// Stand-in for media3's shrunk cache entry (MultiRoleHandler.findCached, SDK-only).
package R1

class a_2

// Stand-ins for media3's shrunk DRM session event dispatcher (e_2) and a media source's data
// (c_2), as MultiRoleHandler's SDK-only roles name them.
package V1

class e_2

class c_2

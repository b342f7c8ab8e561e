// Stand-in for an obfuscated kotlinx.coroutines job type that app.net.body.ChannelReadAction
// cancels when a copy fails (dg.E_2.j); nothing in the app builds one.
package cf

class h_2

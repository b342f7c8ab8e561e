// Stand-in for the shrunk Compose nested-scroll dispatcher (app.user.AppUtils.ComposeFactoryLayout).
package o0

class c_2

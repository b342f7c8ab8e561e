// Stand-in for a shrunk Compose colour type (app.user.AppUtils.TextButtonComposable).
package h0

class c_2

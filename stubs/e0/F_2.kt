// Stand-in for a shrunk Compose shape type (app.user.AppUtils.TextButtonComposable).
package e0

interface F_2

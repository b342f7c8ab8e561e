// Stand-in for a shrunk saved-state registry owner type (app.user.AppUtils.ComposeFactoryLayout).
package h3

interface h_2

// Stand-in for an SDK factory that app.util3.AppUtils keeps a shared reference to.
package ae

class d_2

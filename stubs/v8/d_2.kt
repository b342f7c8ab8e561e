// Stand-in for a futures library's completable future (app.util3.AppUtils.getFutureResult).
package v8

import java.util.concurrent.Future

interface d_2 : Future<Any?>

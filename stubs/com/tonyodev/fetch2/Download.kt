// Stand-in for Fetch2's download (Fetch2 is not on Maven Central), as app.compat.TaskRunner mode 2
// reports removed ones.
package com.tonyodev.fetch2

interface Download

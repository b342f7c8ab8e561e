// Stand-in for Play services' app set id (SwitchInvoker token 3 reads it; nothing runs it).
package com.google.android.gms.appset

class AppSetIdInfo(val id: String, val scope: Int)

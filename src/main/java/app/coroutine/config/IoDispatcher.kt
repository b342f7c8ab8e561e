package app.coroutine.config

import kotlinx.coroutines.Dispatchers

/** The dispatcher of file and package lookups. */
val IoDispatcher = Dispatchers.IO

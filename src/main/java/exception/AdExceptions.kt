package exception

/** A source that ended without asking its network. */
class AdCancelException : Exception("cancelled")

/** A source whose network reported no ad. */
class AdLoadException(val errorCode: String, val errorMessage: String) : Exception(errorMessage)

/** A source that reported nothing within its request's timeout. */
class AdTimeoutException : Exception("timeout")

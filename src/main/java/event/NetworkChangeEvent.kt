package event

/** The network came up or went down. */
class NetworkChangeEvent(val isConnected: Boolean)

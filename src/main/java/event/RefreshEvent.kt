package event

/** The saved posts should be loaded again. */
class RefreshEvent

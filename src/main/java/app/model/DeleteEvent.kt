package app.model

import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramInfo

/** A media item that was deleted. */
class DeleteEvent(val target: InstagramInfo)

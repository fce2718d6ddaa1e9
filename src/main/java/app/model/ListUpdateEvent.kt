package app.model

import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramInfo

/** A list of media (or none) with the type that tells its receivers what happened. */
class ListUpdateEvent(val type: Int, val list: List<InstagramInfo>?)

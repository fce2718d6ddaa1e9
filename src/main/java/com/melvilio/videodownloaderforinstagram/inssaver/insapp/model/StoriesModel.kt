/*
 * Describes a blogger's story set as a LitePal row, linked to its owner through bloggerId. The
 * selection flag, type, extra info and owner object are marked ignored, so they live only in
 * memory and are never stored.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp.model

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport
import java.io.Serializable

class StoriesModel : LitePalSupport, Serializable {
    @Column(unique = true)
    lateinit var storiesId: String

    lateinit var bloggerId: String

    lateinit var title: String

    lateinit var cover: String

    var mediaCount: Int = 0

    /**
     * Every new instance starts at "cancel", whichever constructor builds it.
     */
    var downloadStauts = "cancel"

    var completeTime: Long = 0

    /**
     * Both id and storiesId carry a unique column constraint.
     */
    @Column(unique = true)
    var id: Long = 0

    @Column(ignore = true)
    var isSelected = false

    @Column(ignore = true)
    var type: Int = 0

    @Column(ignore = true)
    var mostInfo: InstagramMostInfo? = null

    @Column(ignore = true)
    var blogger: BloggerModel? = null

    constructor() : super()

    /**
     * Sets only the stored identity and display fields; id, completeTime, the status and the
     * ignored fields keep their defaults.
     */
    constructor(
        storiesId: String,
        bloggerId: String,
        mediaCount: Int,
        title: String,
        cover: String
    ) : this() {
        this.storiesId = storiesId
        this.bloggerId = bloggerId
        this.mediaCount = mediaCount
        this.title = title
        this.cover = cover
    }

    override fun toString(): String {
        return "StoriesModel{" +
                "storiesId=$storiesId" +
                ",bloggerId=$bloggerId" +
                ",mediaCount=$mediaCount" +
                ",title=$title" +
                ",cover=$cover" +
                ",downloadStauts=$downloadStauts" +
                "}"
    }
}

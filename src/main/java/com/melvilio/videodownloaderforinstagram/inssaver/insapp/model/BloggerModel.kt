/*
 * Holds one user's profile as a row that LitePal can save and load, and that can also go through
 * Java serialization. The no-arg constructor serves the library and leaves every lateinit string
 * unset. The full constructor fills all of them, turning missing optional text into empty strings
 * and keeping the field defaults for missing numbers.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp.model

import org.litepal.crud.LitePalSupport
import java.io.Serializable

/**
 * 用户信息
 */
class BloggerModel : LitePalSupport, Serializable {
    lateinit var userId: String

    lateinit var userName: String

    lateinit var fullName: String

    lateinit var avatarUrl: String

    lateinit var tagLabel: String

    lateinit var introInfo: String

    lateinit var url: String

    var visitTime: Long = 0

    var count: Int = 0

    var id: Long = 0

    // 用户类型
    var type: Int = 1

    /**
     * Leaves userId and the other lateinit strings unset; reading one, including through equals or
     * hashCode, throws until it is assigned.
     */
    constructor() : super()

    /**
     * Example: BloggerModel("1", "a", "A", "u") gives tagLabel, introInfo and url of "", visitTime
     * 0, count 0, id 0 and type 1.
     */
    constructor(
        userId: String,
        userName: String,
        fullName: String,
        avatarUrl: String,
        tagLabel: String? = null,
        introInfo: String? = null,
        url: String? = null,
        visitTime: Long? = null,
        count: Int? = null,
        id: Long = 0,
        type: Int? = 1
    ) : this() {
        this.userId = userId
        this.userName = userName
        this.fullName = fullName
        this.avatarUrl = avatarUrl
        this.tagLabel = tagLabel ?: ""
        this.introInfo = introInfo ?: ""
        this.url = url ?: ""
        // A null visitTime, count or type keeps the field default (0, 0 or 1) instead of
        // overwriting it, so passing type = null still gives 1.
        if (visitTime != null) this.visitTime = visitTime
        if (count != null) this.count = count
        this.id = id
        if (type != null) this.type = type
    }

    /**
     * Equality depends only on userId; two instances with different names or counts still compare
     * equal, and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is BloggerModel) {
            this.userId == other.userId
        } else false
    }

    /**
     * Hashes userId alone to stay consistent with equals, so a HashSet keeps one entry per userId.
     */
    override fun hashCode(): Int {
        return userId.hashCode()
    }


}

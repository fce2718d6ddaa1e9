/*
 * Holds one writer's profile, tag, ordering and like and comment counts, together with media URLs
 * and optional raw image and video bytes. Being Serializable, every field, including the byte
 * lists, must hold serializable values when written.
 */
package app.model

import com.google.gson.annotations.Expose

import java.io.Serializable

/**
 * thumbUrl, videoUrl and type are var and can change after construction. The generated equals and
 * hashCode compare the array fields by reference, not by content.
 */
data class AppWriterInfo(val userId: String
                    , val userName:String
                    , val fullName: String
                    , val iconUrl: String
                    , val introduce: String
                    , val url: String
                    , var thumbUrl: Array<String>?
                    , var videoUrl: Array<String>?
                    , private val storageIds: Array<String>?
                    , @Expose
                    private val thumbByte: List<ByteArray>?
                    , @Expose
                    private  val videoByte: List<ByteArray>?
                    , var type: Int
                    , val tag: String
                    , val tagType: String
                    , val orderNumber: Int
                    , val likeCount: Int
                    , val commentCount: Int
                    , private val version: Int):Serializable{
}

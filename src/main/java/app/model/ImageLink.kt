/*
 * Wraps an image URL string. imgUrl is only a constructor parameter and is not stored.
 */
package app.model

class ImageLink(imgUrl: String)

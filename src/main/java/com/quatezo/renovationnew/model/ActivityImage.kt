/*
 * An immutable record pairing an image's numeric ID with its name and path.
 */
package com.quatezo.renovationnew.model

data class ActivityImage(
    val ImageID: Int,
    val ImageName: String,
    val ImagePath: String
)

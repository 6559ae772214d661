/*
 * Holds one image's id, name and path, defaulting to zero and empty.
 */
package com.quatezo.renovationnew.model

data class ActivityDetailsImage(
        var ImageID:Int = 0,
        var ImageName:String = "",
        var ImagePath:String = ""
)

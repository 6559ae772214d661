/*
 * Holds one image's id and name with its data as a string.
 */
package com.quatezo.renovationnew.model

data class ActivityDetailsImageUpload(
        var ImageID:Int = 0,
        var ImageName:String = "",
        var ImageString:String = ""
)

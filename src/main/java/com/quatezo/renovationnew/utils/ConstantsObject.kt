package com.quatezo.renovationnew.utils

/**
 * Names used as Constants.X (the top-level consts of Constants.kt are used bare).
 */
object Constants {
    /** Preferences file holding the cart line opened for editing. */
    const val ACTIVITY_DATA_EDIT = "ActivityDataEdit"
}

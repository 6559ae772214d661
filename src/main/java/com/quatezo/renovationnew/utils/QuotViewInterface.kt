/*
 * Callback contract that hands an implementer a project number and name.
 */
package com.quatezo.renovationnew.utils

interface QuotViewInterface {
    public fun QuotViewFragment(projectNo: String, projectName: String)
}

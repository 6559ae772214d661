package com.quatezo.renovationnew.views.fragment

/**
 * Bundle keys for this fragment's arguments; writer and reader must use the same key.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

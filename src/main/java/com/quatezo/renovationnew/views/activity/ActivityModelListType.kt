/*
 * Wraps the generic type ArrayList<ActivityModel> so that Gson can read a JSON array into a list
 * of activity models.
 */
package com.quatezo.renovationnew.views.activity

import com.google.gson.reflect.TypeToken
import com.quatezo.renovationnew.model.ActivityModel

import java.util.ArrayList

class ActivityModelListType : TypeToken<ArrayList<ActivityModel>>()

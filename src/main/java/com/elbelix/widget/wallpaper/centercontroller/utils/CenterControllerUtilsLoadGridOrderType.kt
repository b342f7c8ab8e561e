/*
 * Gson TypeToken that keeps the List<GridItem> type for deserializing JSON.
 */
package com.elbelix.widget.wallpaper.centercontroller.utils

import app.config.GridItem
import com.google.gson.reflect.TypeToken

class CenterControllerUtilsLoadGridOrderType : TypeToken<List<GridItem>>()

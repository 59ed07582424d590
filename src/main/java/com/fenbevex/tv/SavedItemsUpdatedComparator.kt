package com.fenbevex.tv

import org.json.JSONObject

// Orders saved item keys by their "updated" timestamp, newest first.
internal class SavedItemsUpdatedComparator(private val savedItems: JSONObject) :
    Comparator<String> {
    override fun compare(lhs: String?, rhs: String?): Int {
        val rObj = savedItems.optJSONObject(rhs)
        // Missing entries or timestamps count as 0, so they sort last.
        val rTime = if (rObj != null) rObj.optLong("updated") else 0L
        val lObj = savedItems.optJSONObject(lhs)
        val lTime = if (lObj != null) lObj.optLong("updated") else 0L

        // Comparing right against left gives descending order.
        return rTime.compareTo(lTime)
    }
}

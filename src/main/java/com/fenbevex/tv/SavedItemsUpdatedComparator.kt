package com.fenbevex.tv

import org.json.JSONObject

// Orders saved item keys by their "updated" timestamp, newest first.
internal class SavedItemsUpdatedComparator(private val savedItems: JSONObject) :
    Comparator<String> {
    override fun compare(lhs: String?, rhs: String?): Int {
        // Missing entries or timestamps count as 0, so they sort last.
        val rTime = savedItems.optJSONObject(rhs)?.optLong("updated") ?: 0L
        val lTime = savedItems.optJSONObject(lhs)?.optLong("updated") ?: 0L

        // Comparing right against left gives descending order.
        return rTime.compareTo(lTime)
    }
}

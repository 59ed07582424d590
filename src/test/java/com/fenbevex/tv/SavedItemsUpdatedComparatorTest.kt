/*
 * Checks that SavedItemsUpdatedComparator puts keys newest first by updated, then entries without
 * it, then keys missing from saved.
 */
package com.fenbevex.tv

import kotlin.test.Test
import kotlin.test.assertEquals
import org.json.JSONObject

class SavedItemsUpdatedComparatorTest {
    @Test
    fun newestFirstWithMissingEntriesAndTimestampsLast() {
        val saved = JSONObject("""{"old":{"updated":10},"new":{"updated":30},"bare":{}}""")
        val keys = listOf("bare", "old", "gone", "new")
        assertEquals(listOf("new", "old", "bare", "gone"), keys.sortedWith(SavedItemsUpdatedComparator(saved)))
    }
}

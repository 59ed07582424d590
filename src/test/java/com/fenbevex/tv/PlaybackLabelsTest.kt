/*
 * Checks the heading and subtitle pairs that playbackLabels builds from a media ID and a title.
 */
package com.fenbevex.tv

import kotlin.test.Test
import kotlin.test.assertEquals

class PlaybackLabelsTest {
    @Test
    fun episodeTitleSplitsIntoShowAndCodeFromMediaId() {
        // Season 4 and episode 7 come from the ID's last two numbers, not from the title's S02E03,
        // and the title's trailing part is appended.
        assertEquals("Show" to "S4 E7 • Pilot", playbackLabels("tmdb_episode_1_4_7", "Show • S02E03 • Pilot"))
    }

    @Test
    fun titlesWithoutMarkerBlankOrNotEpisodes() {
        assertEquals("Show" to "S2 E3", playbackLabels("tmdb_episode_1_2_3", "Show"))
        assertEquals("Now playing" to "S2 E3", playbackLabels("tmdb_episode_1_2_3", " "))
        assertEquals("Fenbevex test pattern" to "", playbackLabels("demo", ""))
        assertEquals("Now playing" to "", playbackLabels("tmdb_movie_5", ""))
        assertEquals("Movie • S01E01" to "", playbackLabels("tmdb_movie_5", "Movie • S01E01"))
    }
}

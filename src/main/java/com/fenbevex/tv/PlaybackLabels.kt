/*
 * Builds a headline and subtitle for playback, turning tmdb_episode media into a show name plus a
 * season and episode code.
 */
package com.fenbevex.tv

fun playbackLabels(media: String, title: String): Pair<String, String> {
    val fallback = title.trim().ifEmpty { if (media == "demo") "Fenbevex test pattern" else "Now playing" }
    val episode = Regex("tmdb_episode_([0-9]+)_([0-9]+)_([0-9]+)").matchEntire(media)
        ?: return fallback to ""
    val marker = Regex("""\s*•\s*S[0-9]+\s*E[0-9]+\s*(?:•\s*)?""", RegexOption.IGNORE_CASE).find(fallback)
    val show = marker?.let { fallback.substring(0, it.range.first).trim().ifEmpty { "TV episode" } } ?: fallback
    val remainder = marker?.let { fallback.substring(it.range.last + 1).trim() }.orEmpty()
    // Numbers come from the media id, not the title: tmdb_episode_9_2_5 with "Show • S1 E1 •
    // Pilot" gives ("Show", "S2 E5 • Pilot").
    val code = "S${episode.groupValues[2]} E${episode.groupValues[3]}"
    return show to if (remainder.isBlank()) code else "$code • $remainder"
}

/*
 * Holds fixed prompt tags grouped by tab name; the linked map keeps the tabs in the listed order,
 * Subject first and Light last.
 */
package app.ads4

/** The prompt tags the AI screen offers, by tab. */
object AIPromptTags {
    @JvmField
    val tags: Map<String, List<String>> = linkedMapOf(
        "Subject" to listOf("Cat", "Mountains", "City at night", "Flowers", "Ocean", "Astronaut"),
        "Mood" to listOf("Calm", "Dreamy", "Dark", "Cheerful", "Mysterious"),
        "Color" to listOf("Pastel", "Neon", "Black and white", "Golden", "Blue"),
        "Light" to listOf("Sunset", "Moonlight", "Soft light", "Backlit"),
    )
}

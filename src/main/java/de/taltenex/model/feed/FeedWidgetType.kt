/*
 * Enumerates the feed widget kinds; specifications compare a raw widget type string against each
 * displayName.
 */
package de.taltenex.model.feed

enum class FeedWidgetType(
    private val value: String // przyjmujemy jego wartość jako identyfikator
) {
    Info                ( "info" ),
    Content             ( "content" ),
    MultiLinkTeaser     ( "multiLinkTeaser" ),
    Game                ( "game" );

    val displayName get() = value
}

/*
 * Parses a content screen's JSON with appMoshi and checks how unknown and malformed blocks are
 * handled. The logger records only info and notice messages, which lets the test count parse
 * failures reported while reading lists. The JSON holds a paragraph with bold text and a link, a
 * block of type carousel, and a container whose first child has children that are not a list.
 */
package fr.valvolio.labaz.data.network

import app.di2.appMoshi
import app.logging.Logger
import fr.valvolio.labaz.data.network.model.block.RestContainerBlock
import fr.valvolio.labaz.data.network.model.block.RestScreen
import fr.valvolio.labaz.data.network.model.block.RestTextBlock
import fr.valvolio.labaz.data.network.model.block.RestUnidentifiedBlock
import fr.valvolio.labaz.data.network.model.block.text.RestDecoratedText
import fr.valvolio.labaz.data.network.model.block.text.RestLink
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A content screen read with the app's Moshi, as app/di2/NetworkModule makes it.
 */
@RunWith(RobolectricTestRunner::class)
class RestScreenParsingTest {
    private val logged = mutableListOf<String>()
    private val logger = object : Logger {
        override fun logDebug(message: String) {}
        override fun logWarnWithCause(tag: String, throwable: Throwable, message: String?) {}
        override fun logErrorWithCause(tag: String, throwable: Throwable?, message: String) {}
        override fun logVerbose(message: String) {}
        // Only logInfo and logNotice collect messages; every other level is dropped.
        override fun logInfo(tag: String, message: String) { logged += message }
        override fun logNotice(tag: String, message: String) { logged += message }
        override fun logTrace(tag: String, message: String) {}
        override fun logFatal(throwable: Throwable, message: String?) {}
        override fun logException(throwable: Throwable, message: String?) {}
        override fun logAlert(tag: String, message: String) {}
        override fun logEvent(tag: String, message: String) {}
        override fun logSilent(message: String) {}
    }
    private val moshi = appMoshi(logger)

    @Test
    fun readsTextAndLinksKeepsUnknownBlocksAndSkipsBrokenOnes() {
        // Three top-level blocks: a paragraph, a carousel, and a content container holding one
        // broken paragraph and one valid title.
        val json = """
            {"title": "Accueil", "content": [
              {"type": "paragraph", "children": [
                {"text": "Bonjour", "bold": true},
                {"type": "link", "href": "https://example.org/aide", "children": [{"text": "aide"}]}
              ]},
              {"type": "carousel"},
              {"type": "content", "children": [
                {"type": "paragraph", "children": "not a list"},
                {"type": "title", "children": [{"text": "Aides"}]}
              ]}
            ]}
        """.trimIndent()

        // The !! fails the test if the adapter returns null for the whole screen.
        val screen = moshi.adapter(RestScreen::class.java).fromJson(json)!!

        assertEquals("Accueil", screen.title)
        assertEquals(3, screen.content.size)
        val paragraph = screen.content[0] as RestTextBlock
        assertEquals(RestTextBlock.Type.Paragraph, paragraph.type)
        assertEquals(RestDecoratedText(text = "Bonjour", bold = true), paragraph.children[0])
        assertEquals("https://example.org/aide", (paragraph.children[1] as RestLink).href)
        // The carousel is kept as RestUnidentifiedBlock rather than dropped, which is why the
        // top-level count is 3.
        assertEquals(RestUnidentifiedBlock, screen.content[1])
        val container = screen.content[2] as RestContainerBlock
        // The paragraph whose children is a string is dropped from the container, leaving only the
        // title.
        assertEquals(listOf(RestTextBlock.Type.Title), container.children.map { it.type })
        // Exactly one parse failure is logged, for the dropped paragraph; the carousel does not
        // add one.
        assertEquals(1, logged.count { it.startsWith("Item from the back couldn't be parsed") })
    }
}

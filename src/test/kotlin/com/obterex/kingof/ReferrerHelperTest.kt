/*
 * Tests ReferrerHelper built from a list of referrers, a scratch preferences node and a base link,
 * checking the latest referrer, the saved flag and the built links.
 */
package com.obterex.kingof

import java.util.prefs.Preferences
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ReferrerHelperTest {
    private val preferences = Preferences.userRoot().node("kingof-referrer-test")

    @AfterEach
    fun removeNode() = preferences.removeNode()

    /**
     * The referrers come after a default argument, so callers pass them by name, as an array.
     */
    private fun helper(baseUrl: String = "https://example.com/app", vararg referrers: String) =
        ReferrerHelper(ReferrerManager(referrers.toList()), AppPreferences(preferences), UrlBuilder(baseUrl))

    @Test
    fun theLatestReferrerWins() {
        val helper = helper(referrers = arrayOf("first", "second"))
        // Joining the scope's current children lets the helper finish taking in both referrers
        // before the value is read.
        runBlocking { helper.scopeFor().coroutineContext.job.children.toList().joinAll() }
        assertEquals("second", helper.referrerFlow().value)
    }

    @Test
    fun savingTheGenIdSetsTheFlagForLaterRuns() {
        // Each helper() call builds a new instance over the same node, so the last check expects
        // the flag saved by a different instance to be read back from preferences.
        assertFalse(helper().checkReferrer())
        helper().saveGenId("gen-7")
        assertTrue(helper().checkReferrer())
        assertEquals("gen-7", preferences.get("genId", null))
    }

    @Test
    fun linksCarryTheEncodedCampaignParameters() {
        assertEquals("https://example.com/app?utm_campaign=spring+sale", helper().buildUrl("spring sale"))
        // A base that already has a query gets its parameters after &, with e/mail encoded as
        // e%2Fmail and a&b as a%26b.
        assertEquals(
            "https://example.com/app?id=7&utm_source=news&utm_medium=e%2Fmail&utm_campaign=a%26b",
            helper("https://example.com/app?id=7").buildReferrerUrl(ReferrerParams("news", "e/mail", "a&b")),
        )
    }
}

/*
 * Appends URL-encoded utm query parameters, either the campaign alone or all three, to a fixed
 * base link.
 */
package com.obterex.kingof

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

// Builds the app's link with its campaign parameters.
class UrlBuilder(private val baseUrl: String) {
    fun build(campaign: String): String = withQuery("utm_campaign" to campaign)

    fun build(source: String, medium: String, campaign: String): String =
        withQuery("utm_source" to source, "utm_medium" to medium, "utm_campaign" to campaign)

    /**
     * Joins with & when the base already holds a ?, otherwise with ?; encoding turns spaces into
     * +, / into %2F and & into %26.
     */
    private fun withQuery(vararg parameters: Pair<String, String>): String =
        baseUrl + (if ('?' in baseUrl) "&" else "?") +
            parameters.joinToString("&") { (name, value) -> name + "=" + URLEncoder.encode(value, StandardCharsets.UTF_8) }
}

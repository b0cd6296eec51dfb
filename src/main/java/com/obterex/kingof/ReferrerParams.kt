package com.obterex.kingof

// The source, medium and campaign of one link.
class ReferrerParams(private val source: String, private val medium: String, private val campaign: String) {
    /**
     * Values stay as given; nothing here encodes or checks them.
     */
    fun source(): String = source

    fun medium(): String = medium

    fun campaign(): String = campaign
}

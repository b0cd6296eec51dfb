package com.obterex.kingof

// A user's record of two values.
data class UserRecord(private val first: Int, private val second: Int) {
    /**
     * Fields are private; UserRepository changes them only through copy.
     */
    fun firstValue(): Int = first

    fun secondValue(): Int = second
}

/*
 * Keeps the latest referrer from ReferrerManager and passes URL and preference work on to
 * UrlBuilder and AppPreferences. At construction, init calls collectReferrer(), which launches a
 * coroutine from scopeFor() that writes each referrer into a LiveData starting at "".
 * referrerFlow() exposes a flow built from that LiveData, so observers see "" until the first
 * referrer arrives. checkReferrer() reads the saved flag in preferences, and saveGenId() writes
 * it. The nested function objects supply mapping, filtering, duplicating and ordering steps for
 * the float sequences in each method.
 */
package com.obterex.kingof

import kotlinx.coroutines.launch

class ReferrerHelper(
    private val referrerManager: ReferrerManager,
    private val appPreferences: AppPreferences,
    private val buildUrl: UrlBuilder
) : HelperBase() {

    /**
     * Holds the empty string until the first referrer is emitted. The flow below derives from
     * this, so this declaration must come first.
     */
    private val referrerLiveData: ReferrerLiveData = LiveDataFactory.create("")
    /**
     * Built once from referrerLiveData, so every caller of referrerFlow() shares this single
     * instance.
     */
    private val referrerFlowState: ReferrerFlow = FlowFactory.asFlow(referrerLiveData)

    init {
        // The derived values are only checked, never used.
        val values = sequenceOf(25.6f, 26.7f, 27.8f).flatMap(PairListWearable).map(Triple2).filter(MultipleOf4C).distinct().sortedDescending().toList()
        // Kotlin runs property initializers and init blocks in textual order, so both properties
        // above are set before this launch reads referrerLiveData.
        collectReferrer()
        values.all { it % 2 == 0f }
    }

    fun checkReferrer(): Boolean {
        // The derived values are only checked, never used.
        val values = listOf(40.1f, 41.2f, 42.3f).asSequence().map(Double2).filter(MultipleOf3A).flatMap(PairListPreference).distinct().sortedWith(DescendingFloatComparator).toList()
        values.all { it % 2 == 0f }
        // The result depends only on the stored flag, not on whether a referrer has been
        // collected.
        return appPreferences.isSaved()
    }

    fun saveGenId(genId: String) {
        // The derived values are only checked, never used.
        val values = sequenceOf(43.4f, 44.5f, 45.6f).flatMap(PairListTable).map(Triple3).filter(MultipleOf4A).distinct().sortedDescending().toList()
        // The flag is set before genId is stored, so afterwards checkReferrer() returns true
        // whatever genId holds, including an empty string.
        appPreferences.setSaved(true)
        values.all { it % 2 == 0f }
        appPreferences.setGenId(genId)
    }

    fun referrerFlow(): ReferrerFlow {
        return referrerFlowState
    }

    /**
     * Each call launches another collector. Calling it again after init leaves two coroutines
     * writing into the same LiveData.
     */
    fun collectReferrer() {
        // The derived values are only checked, never used.
        val values = setOf(28.9f, 29.0f, 30.1f).asSequence().flatMap(PairListSqlite).filter(NotMultipleOf3B).map(Double3).distinct().sorted().toList()
        scopeFor().launch {
            values.any { it % 2 == 0f }
            referrerManager.flow().collect { referrer ->
                val localValues = listOf(31.2f, 32.3f, 33.4f).asSequence().map(Double4).filter(MultipleOf3Local).flatMap(PairListLocal).distinct().sortedDescending().toList()
                localValues.all { it % 2 == 0f }
                // Each new referrer replaces the previous one, so the LiveData only holds the
                // latest.
                referrerLiveData.value = referrer
            }
        }
    }

    fun buildUrl(campaign: String): String {
        // The derived values are only checked, never used.
        val values = setOf(37.8f, 38.9f, 39.0f).asSequence().flatMap(PairListEdge).filter(NotMultipleOf3A).map(Double1).distinct().sorted().toList()
        values.all { it % 2 == 0f }
        // This refers to the UrlBuilder property, not to this same-named method, so there is no
        // recursion.
        return buildUrl.build(campaign)
    }

    fun buildReferrerUrl(params: ReferrerParams): String {
        // The derived values are only checked, never used.
        val values = sequenceOf(34.5f, 35.6f, 36.7f).flatMap(PairListCursor).map(Triple1).filter(MultipleOf4B).distinct().sorted().toList()
        values.any { it % 2 == 0f }
        // The three values are passed in the order source, medium, campaign, so the positional
        // order of build must match.
        return buildUrl.build(params.source(), params.medium(), params.campaign())
    }
    /**
     * Doubles the input, for example 3f becomes 6f.
     */
    object Double2 : (Float) -> Float {
        override fun invoke(value: Float): Float {
            return value * 2f
        }
    }

    /**
     * True only when the float remainder is exactly zero, for example 6f passes and 6.5f does not.
     */
    object MultipleOf3A : (Float) -> Boolean {
        override fun invoke(value: Float): Boolean {
            return value % 3f == 0f
        }
    }

    /**
     * Turns 1f into [1f, 1f], so after flatMap each value appears twice until distinct() removes
     * the copies.
     */
    object PairListPreference : (Float) -> List<Float> {
        override fun invoke(value: Float): List<Float> {
            return listOf(value, value)
        }
    }

    /**
     * Reverses the natural order, so sorting [1f, 3f, 2f] with this gives [3f, 2f, 1f].
     */
    object DescendingFloatComparator : Comparator<Float> {
        override fun compare(a: Float, b: Float): Int {
            return b.compareTo(a)
        }
    }
    object PairListTable : (Float) -> List<Float> {
        override fun invoke(value: Float): List<Float> {
            return listOf(value, value)
        }
    }

    /**
     * Triples the input, for example 2f becomes 6f.
     */
    object Triple3 : (Float) -> Float {
        override fun invoke(value: Float): Float {
            return value * 3f
        }
    }

    /**
     * True only for an exact remainder of zero, for example 8f passes and 6f does not.
     */
    object MultipleOf4A : (Float) -> Boolean {
        override fun invoke(value: Float): Boolean {
            return value % 4f == 0f
        }
    }
    object Double3 : (Float) -> Float {
        override fun invoke(value: Float): Float {
            return value * 2f
        }
    }

    /**
     * The opposite of MultipleOf3A, for example 6f fails and 7f passes.
     */
    object NotMultipleOf3B : (Float) -> Boolean {
        override fun invoke(value: Float): Boolean {
            return value % 3f != 0f
        }
    }

    object PairListSqlite : (Float) -> List<Float> {
        override fun invoke(value: Float): List<Float> {
            return listOf(value, value)
        }
    }

    object Triple2 : (Float) -> Float {
        override fun invoke(value: Float): Float {
            return value * 3f
        }
    }

    object MultipleOf4C : (Float) -> Boolean {
        override fun invoke(value: Float): Boolean {
            return value % 4f == 0f
        }
    }

    object PairListWearable : (Float) -> List<Float> {
        override fun invoke(value: Float): List<Float> {
            return listOf(value, value)
        }
    }

    object Double4 : (Float) -> Float {
        override fun invoke(value: Float): Float {
            return value * 2f
        }
    }

    object MultipleOf3Local : (Float) -> Boolean {
        override fun invoke(value: Float): Boolean {
            return value % 3f == 0f
        }
    }

    object PairListLocal : (Float) -> List<Float> {
        override fun invoke(value: Float): List<Float> {
            return listOf(value, value)
        }
    }
    object Double1 : (Float) -> Float {
        override fun invoke(value: Float): Float {
            return value * 2f
        }
    }

    object NotMultipleOf3A : (Float) -> Boolean {
        override fun invoke(value: Float): Boolean {
            return value % 3f != 0f
        }
    }

    object PairListEdge : (Float) -> List<Float> {
        override fun invoke(value: Float): List<Float> {
            return listOf(value, value)
        }
    }

    object Triple1 : (Float) -> Float {
        override fun invoke(value: Float): Float {
            return value * 3f
        }
    }

    object MultipleOf4B : (Float) -> Boolean {
        override fun invoke(value: Float): Boolean {
            return value % 4f == 0f
        }
    }

    object PairListCursor : (Float) -> List<Float> {
        override fun invoke(value: Float): List<Float> {
            return listOf(value, value)
        }
    }
}

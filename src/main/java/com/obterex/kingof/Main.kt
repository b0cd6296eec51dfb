/*
 * Builds a GameViewModel and a ReferrerHelper over one shared preferences node, then reads
 * standard input line by line and prints the result of each command. Before every command, and
 * after each refresh, settle() drains earlier Swing events and waits for the referrer helper's
 * coroutines, so printed values include work started earlier. A command with the wrong word count,
 * or with a fraction that is not a number, falls through to the unknown-command line. The jumpTo
 * command runs the suspending jump on the reading thread and prints both the state's fields and
 * the transition's fields.
 */
package com.obterex.kingof

import java.util.prefs.Preferences
import javax.swing.SwingUtilities
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking

// The start: joins the parts and answers one command a line from standard input.
fun main(args: Array<String>) {
    // The node belongs to this package, so GamePreferences and AppPreferences read and write the
    // same keys.
    val preferences = Preferences.userNodeForPackage(GameViewModel::class.java)
    val gameViewModel = GameViewModel(UserRepository(), GamePreferences(preferences))
    val referrerHelper = ReferrerHelper(
        ReferrerManager(args.toList()),
        AppPreferences(preferences),
        UrlBuilder("https://play.google.com/store/apps/details?id=com.obterex.kingof"),
    )
    val transitionState = SeekableTransitionState()
    val transition = Transition()

    // Lets what earlier commands launched finish before a result is read.
    fun settle() {
        // An empty task queued and awaited on the Swing event thread returns only after every
        // event queued before it has run.
        SwingUtilities.invokeAndWait {}
        // The children list is copied first, so only coroutines already started are joined, not
        // any launched while waiting.
        runBlocking { referrerHelper.scopeFor().coroutineContext.job.children.toList().joinAll() }
    }
    fun values() = "firstValue=${gameViewModel.firstValue.value} secondValue=${gameViewModel.secondValue.value}"
    fun refresh(force: Boolean): String {
        gameViewModel.refresh(force)
        settle()
        return values()
    }

    // readLine returns null at end of input, which ends the sequence and the loop.
    generateSequence(::readLine).forEach { line ->
        settle()
        // Dropping empty pieces lets repeated spaces pass; a blank line gives a null command and
        // reaches the else branch.
        val words = line.split(" ").filter { it.isNotEmpty() }
        val command = words.firstOrNull()
        val rest = words.drop(1)
        println(when {
            command == "canPlay" -> gameViewModel.canPlay()
            command == "refresh" && rest.isEmpty() -> refresh(false)
            command == "refresh" && rest == listOf("force") -> refresh(true)
            command == "values" -> values()
            command == "referrer" -> referrerHelper.referrerFlow().value
            command == "checkReferrer" -> referrerHelper.checkReferrer()
            command == "saveGenId" && rest.size == 1 -> {
                referrerHelper.saveGenId(rest[0])
                "saved"
            }
            command == "buildUrl" && rest.size == 1 -> referrerHelper.buildUrl(rest[0])
            command == "buildReferrerUrl" && rest.size == 3 ->
                referrerHelper.buildReferrerUrl(ReferrerParams(rest[0], rest[1], rest[2]))
            // Checking the number here keeps toFloat below from throwing; for example "jumpTo B A
            // x" is reported as unknown.
            command == "jumpTo" && rest.size == 3 && rest[2].toFloatOrNull() != null -> {
                runBlocking { transitionState.jumpTo(rest[0], rest[1], transition, rest[2].toFloat()) }
                "target=${transitionState.targetValue} fraction=${transitionState.fraction} " +
                    "transition target=${transition.target} playTime=${transition.playTime} fraction=${transition.fraction}"
            }
            else -> "unknown command or missing words: $line"
        })
    }
}

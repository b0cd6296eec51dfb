// A plain stand-in for Firebase Authentication, which is not served here: the signed-in user's id is
// the system property firebase.uid, and nobody is signed in while it is not set.
package com.google.firebase.auth

class FirebaseAuth private constructor() {
    val currentUser: FirebaseUser?
        get() = System.getProperty("firebase.uid")?.let(::FirebaseUser)

    companion object {
        private val instance = FirebaseAuth()

        // Needs no initialized FirebaseApp, unlike Firebase.
        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

class FirebaseUser(val uid: String)

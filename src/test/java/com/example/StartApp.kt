/*
 * Launches the app under the test harness, waits until the home screen with the seeded roll shows,
 * and prints every text on the screen, one per line.
 */
package com.example

import org.junit.Test

/**
 * The start command of the README, not a test: Robolectric hosts MainActivity, the launcher waits
 * until the splash is gone and the seeded roll shows, then prints the texts on the screen.
 */
class StartApp : FilmerAppTest() {
    @Test
    fun start() {
        startApp()
        texts().forEach(::println)
    }
}

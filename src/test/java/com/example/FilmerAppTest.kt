/*
 * Base class for the UI tests. It launches MainActivity through a Compose rule and exposes the
 * activity's ViewModel and the Room DAO. Its helpers poll the screen's texts or the database until
 * a condition holds. Tests call startApp or openSample first, seed data with createRoll and
 * addFrame, and read results with rolls, roll and texts. After each test, forgetStatics closes the
 * database and clears the cached singletons so the next test builds fresh ones.
 */
package com.example

import android.content.Context
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.data.local.FilmDao
import com.example.data.local.FilmerDatabase
import com.example.data.model.FilmFrame
import com.example.data.model.FilmRoll
import com.example.ui.viewmodel.FilmerViewModel
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

/**
 * Drives MainActivity under Robolectric. The ViewModel's coroutines wait on Robolectric's clock and
 * the animations on Compose's, so waitFor moves both while Room works on its own threads.
 */
@RunWith(AndroidJUnit4::class)
abstract class FilmerAppTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Scoping ViewModelProvider to the activity returns the same instance the screens use.
     */
    val viewModel: FilmerViewModel get() = ViewModelProvider(compose.activity)[FilmerViewModel::class.java]
    /**
     * getDatabase is called on every access, so once forgetStatics has cleared the instance, the
     * next access opens a new database.
     */
    val dao: FilmDao get() = FilmerDatabase.getDatabase(context).filmDao()

    /**
     * runBlocking makes every DAO call synchronous on the test thread, with the DAO as the block's
     * receiver.
     */
    fun <T> db(block: suspend FilmDao.() -> T): T = runBlocking { dao.block() }

    /**
     * getAllRolls is a Flow; first() takes its current list and stops collecting.
     */
    fun rolls(): List<FilmRoll> = db { getAllRolls().first() }

    fun roll(title: String): FilmRoll? = rolls().find { it.title == title }

    /**
     * Reads the unmerged tree, so text inside merged nodes such as buttons shows up on its own. A
     * node with several text entries contributes each one.
     */
    fun texts(): List<String> =
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes()
            .flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

    /**
     * Each of up to 300 rounds waits for Compose to go idle and checks the condition. It then
     * advances the Robolectric main looper and the Compose clock by 100 ms each and sleeps 10 ms
     * of real time for Room's threads. That allows about 30 s of simulated time before failing
     * with the screen's texts.
     */
    fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            compose.waitForIdle()
            if (condition()) return
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            compose.mainClock.advanceTimeBy(100)
            Thread.sleep(10)
        }
        throw AssertionError("still waiting; the screen shows ${texts()}")
    }

    fun waitForText(text: String) = waitFor { text in texts() }

    /** Scrolls the screen's outermost list, once its data has come, until [matcher] finds a node. */
    fun scrollTo(matcher: SemanticsMatcher) = waitFor {
        runCatching {
            // Only the outermost scrollable matches, because nested lists have a scrollable
            // ancestor. performScrollToNode throws until the target has loaded, and runCatching
            // turns that into false so waitFor retries.
            compose.onNode(hasScrollToNodeAction() and !hasAnyAncestor(hasScrollToNodeAction())).performScrollToNode(matcher)
        }.isSuccess
    }

    /** The text field with this label. */
    fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    /** Past the splash, once the seeded sample roll shows on the Rolls tab. */
    fun startApp() = waitFor { "sakmo" !in texts() && "城市日光与街头记事" in texts() }

    /** The sample roll's detail, once it has been read. */
    fun openSample() {
        startApp()
        compose.onNodeWithText("城市日光与街头记事").performClick()
        waitFor { "ISO 400 · EI 400" in texts() }
    }

    /** A roll made the way the create dialog makes it; the ViewModel then opens it, so this goes home again. */
    fun createRoll(title: String, brand: String = "Kodak", name: String = "Portra 400", iso: Int = 400, ratingIso: Int = iso,
                   filmType: String = "Color Negative (C-41)", filmCost: Double = 0.0, devCost: Double = 0.0): FilmRoll {
        viewModel.createRoll(title, brand, name, iso, ratingIso, "135 (35mm)", filmType, 36, "", "", "", "C-41", "", filmCost, devCost)
        // Waits until the roll is both stored and selected by the ViewModel. The let makes a roll
        // that is not yet stored count as not done.
        waitFor { roll(title)?.id.let { it != null && it == viewModel.selectedRollId.value } }
        // navigateBackToHome changes state the screens read, so it runs on the UI thread.
        compose.runOnUiThread { viewModel.navigateBackToHome() }
        // The home count equals the number of stored rolls, for example 全部 2 after one creation
        // over the sample. Seeing it confirms the home list is back.
        waitForText("全部 ${rolls().size}")
        return roll(title)!!
    }

    /** A frame whose image file lies where the app keeps it, files/rolls/<id>/. */
    fun addFrame(roll: FilmRoll, number: Int, image: ByteArray = byteArrayOf(1), dateTime: Long = System.currentTimeMillis()): FilmFrame {
        // Creates the roll's folder before writing the bytes to files/rolls/<id>/frame_<n>.jpg.
        // Code that removes a roll's files then finds them there.
        val file = File(context.filesDir, "rolls/${roll.id}/frame_$number.jpg").apply { parentFile!!.mkdirs(); writeBytes(image) }
        val frame = FilmFrame(rollId = roll.id, frameNumber = number, imageUri = file.absolutePath, dateTime = dateTime)
        // insertFrame returns the new row id. It is copied into the returned frame so tests can
        // look the frame up by id.
        return frame.copy(id = db { insertFrame(frame) })
    }

    /**
     * Robolectric gives each test new app files but keeps statics: the database and the ViewModel
     * factory, which holds the first test's Application, are forgotten.
     */
    @After
    fun forgetStatics() {
        // Closing comes first so the old instance's connection is released before the field
        // pointing to it is cleared.
        FilmerDatabase.getDatabase(context).close()
        FilmerDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }
}

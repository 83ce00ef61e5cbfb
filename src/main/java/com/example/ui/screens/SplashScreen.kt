/*
 * Shows a full-screen splash whose title fades in, pulses gently, then zooms and fades out once
 * the caller reports readiness. Five remembered Animatables hold the state, driven by three
 * LaunchedEffects: an entry sequence, an endless breathing loop, and an exit keyed on isReady.
 * Graphics layers read the values at draw time and multiply the alphas, so each effect combines
 * with the others. onExitComplete runs only after the exit fade ends.
 */
package com.example.ui.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import com.example.ui.theme.FilmDarkBackground
import com.example.ui.theme.SakuraPink
import com.example.ui.theme.TextMediumEmphasis
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun SplashScreen(
    isReady: Boolean,
    onExitComplete: () -> Unit = {}
) {
    // The entry values start at 0 so nothing shows before the first effect runs; the rest start at
    // 1 so they act as neutral multipliers.
    val enterAlpha = remember { Animatable(0f) }
    val breathAlpha = remember { Animatable(1f) }
    val exitScale = remember { Animatable(1f) }
    val exitAlpha = remember { Animatable(1f) }
    val subtitleAlpha = remember { Animatable(0f) }

    LaunchedEffect(Unit) {
        enterAlpha.animateTo(1f, tween(600, easing = FastOutSlowInEasing))
        // The subtitle starts only after the 600 ms title fade plus this pause, so it begins about
        // 850 ms in.
        delay(250L)
        subtitleAlpha.animateTo(1f, tween(500))
    }

    LaunchedEffect(Unit) {
        // Reverse repeat swings between 1 and 0.72 every 1400 ms, and this call suspends until
        // stopped or cancelled.
        breathAlpha.animateTo(
            targetValue = 0.72f,
            animationSpec = infiniteRepeatable(
                animation = tween(1400, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            )
        )
    }

    // Keyed on isReady, so a switch back to false cancels an exit still waiting in its delay.
    LaunchedEffect(isReady) {
        if (isReady) {
            delay(350L) // brief pause before exit starts
            // stop() cancels the breathing loop and leaves breathAlpha frozen wherever it was,
            // possibly below 1.
            breathAlpha.stop()
            // A child coroutine lets the 800 ms zoom run alongside the equally long fade below.
            launch {
                exitScale.animateTo(1.5f, tween(800, easing = FastOutSlowInEasing))
            }
            exitAlpha.animateTo(0f, tween(800, easing = FastOutSlowInEasing))
            onExitComplete()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer { alpha = exitAlpha.value }
            .background(FilmDarkBackground),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
            Text(
                text = "sakmo",
                modifier = Modifier.graphicsLayer {
                    // The Box layer also applies exitAlpha, so the text effectively fades by its
                    // square; at exitAlpha 0.5 with breath at 0.86 the title shows at about 0.86 ×
                    // 0.25 ≈ 0.22.
                    alpha = enterAlpha.value * breathAlpha.value * exitAlpha.value
                    scaleX = exitScale.value
                    scaleY = exitScale.value
                },
                color = SakuraPink,
                fontSize = 52.sp,
                fontWeight = FontWeight.Black,
                letterSpacing = 6.sp,
            )
            Text(
                text = "\u6a31 \u8309 \u5e8f  \u00b7  FILMSTRIP",
                modifier = Modifier
                    .padding(top = 14.dp)
                    .graphicsLayer {
                        alpha = subtitleAlpha.value * exitAlpha.value
                        scaleX = exitScale.value
                        scaleY = exitScale.value
                    },
                color = TextMediumEmphasis,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 3.sp
            )
        }
    }
}

/*
 * Draws a row whose foreground content slides left under a horizontal drag to uncover a red delete
 * button behind it. The offset is kept in two places: a float state that follows the finger
 * directly, and an Animatable that drives the row only while it springs to rest after release or
 * cancel. isSnapping picks which of the two is shown. After each drag the row settles either fully
 * open at minus the delete width or closed at zero, and the button's opacity tracks how far open
 * the row is.
 */
package com.example.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * 横向滑动暴露右侧删除操作区。
 * [content] 为前景区；[onClick] 非空时只在内容区响应点按，不盖住右侧红区。
 */
@Composable
fun SwipeToDeleteBox(
    onDeleteClick: () -> Unit,
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    deleteAreaWidthDp: Float = 92f,
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current
    // Offsets are negative pixels: 0 is closed and -deleteWidthPx is fully open. At density 2 the
    // default 92dp gives -184.
    val deleteWidthPx = with(density) { deleteAreaWidthDp.dp.toPx() }
    // Within one drag, movement beyond this distance decides whether the row opens or closes. It
    // is 12px at density 2.
    val snapDistancePx = with(density) { 6.dp.toPx() }
    val animatedOffset = remember { Animatable(0f) }
    val dragOffsetPx = remember { mutableFloatStateOf(0f) }
    // Holds the offset at the moment the current drag began, so onDragEnd measures only this
    // gesture's movement rather than the absolute position.
    val dragStartOffsetPx = remember { mutableFloatStateOf(0f) }
    val isSnapping = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    // While snapping, the animation value is shown, and otherwise the raw drag value, so the two
    // sources never compete for the position.
    val currentOffsetPx = if (isSnapping.value) animatedOffset.value else dragOffsetPx.floatValue
    // Example: an offset of -92 with a width of 184 gives 0.5. Positive offsets clamp to 0.
    val swipeProgress = (-currentOffsetPx / deleteWidthPx).coerceIn(0f, 1f)
    val snapSpring = spring<Float>(
        dampingRatio = 0.75f,
        stiffness = 1500f
    )
    // Remembered with these keys so that pointerInput restarts its gesture detection only when
    // they change. The block reads state objects, so it still sees current values without being
    // rebuilt.
    val dragGestureBlock: suspend PointerInputScope.() -> Unit = remember(coroutineScope, animatedOffset, snapDistancePx, deleteWidthPx) {
        {
            // A new drag hands control back to dragOffsetPx and stops any running snap. Each move
            // consumes the pointer change and clamps the offset to the range from -deleteWidthPx
            // to 0.
            detectHorizontalDragGestures(
                onDragStart = { _ ->
                    isSnapping.value = false
                    dragStartOffsetPx.floatValue = dragOffsetPx.floatValue
                    coroutineScope.launch { animatedOffset.stop() }
                },
                onDragEnd = {
                    val current = dragOffsetPx.floatValue
                    val start = dragStartOffsetPx.floatValue
                    val target = when {
                        // Example with width 184 and threshold 12: starting at 0 and releasing at
                        // -20 opens the row, because -20 < -12. Releasing at -5 falls through to
                        // the start-position test below, and a start of 0 closes it.
                        current < start - snapDistancePx -> -deleteWidthPx
                        current > start + snapDistancePx -> 0f
                        // A small movement leaves a row that started more than half open fully
                        // open.
                        start < -deleteWidthPx / 2f -> -deleteWidthPx
                        else -> 0f
                    }
                    isSnapping.value = true
                    coroutineScope.launch {
                        // The animation starts from where the finger released the row, so the
                        // spring continues without a jump.
                        animatedOffset.snapTo(current)
                        animatedOffset.animateTo(target, animationSpec = snapSpring)
                        // Only after the spring finishes is the drag state set to the target and
                        // control handed back, so the next drag begins from the resting offset.
                        dragOffsetPx.floatValue = target
                        isSnapping.value = false
                    }
                },
                onDragCancel = {
                    val current = dragOffsetPx.floatValue
                    isSnapping.value = true
                    coroutineScope.launch {
                        animatedOffset.snapTo(current)
                        // A cancelled gesture always closes the row, whatever its direction.
                        animatedOffset.animateTo(0f, animationSpec = snapSpring)
                        dragOffsetPx.floatValue = 0f
                        isSnapping.value = false
                    }
                },
                onHorizontalDrag = { change, dragAmount ->
                    change.consume()
                    dragOffsetPx.floatValue = (dragOffsetPx.floatValue + dragAmount).coerceIn(-deleteWidthPx, 0f)
                }
            )
        }
    }

    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // 底层：删除操作区
        Box(
            modifier = Modifier.matchParentSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The panel sits at the end edge under the content and fades in with swipeProgress.
            // When the row is closed, the full-width foreground covers it.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(deleteAreaWidthDp.dp)
                    .align(Alignment.CenterEnd)
                    .graphicsLayer { alpha = swipeProgress }
                    .clip(RoundedCornerShape(14.dp))
                    .background(Color(0xFFE53935))
                    .clickable(onClick = onDeleteClick),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        imageVector = Icons.Default.Delete,
                        contentDescription = "删除",
                        tint = Color.White,
                        modifier = Modifier.size(28.dp)
                    )
                    Text(
                        text = "删除",
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier.padding(top = 6.dp)
                    )
                }
            }
        }

        // 顶层：前景内容，随拖动横向偏移
        val foreground = Modifier
            .fillMaxWidth()
            .offset { IntOffset(currentOffsetPx.roundToInt(), 0) }
            .pointerInput(deleteWidthPx, dragGestureBlock)
        // The click is attached only to the sliding foreground, so taps on the uncovered red area
        // reach onDeleteClick instead.
        Box(
            modifier = if (onClick != null) foreground.clickable(onClick = onClick) else foreground,
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }
}

/*
 * Shows a one-button About dialog with the app's name and a short description; tapping outside and
 * the confirm button both call onDismiss, so the caller alone closes it by clearing its own flag.
 */
package com.example.ui.screens

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.example.ui.theme.FilmDarkSurfaceCard
import com.example.ui.theme.SakuraPink
import com.example.ui.theme.TextHighEmphasis

@Composable
fun AboutScreen(onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("SAKMO Filmstrip · 樱茉序") },
        text = { Text("胶片档案管理：记录胶卷、每一格底片、相机镜头与冲扫单据。", color = TextHighEmphasis) },
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text("知道了", color = SakuraPink)
            }
        },
        containerColor = FilmDarkSurfaceCard
    )
}

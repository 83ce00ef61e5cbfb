/*
 * Hosts the whole Compose UI: on creation the activity sets FilmerApp as its content, wrapped in
 * MyApplicationTheme so its theme values apply.
 */
package com.example

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.example.ui.FilmerApp
import com.example.ui.theme.MyApplicationTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MyApplicationTheme {
                FilmerApp()
            }
        }
    }
}

/*
 * Feeds the collector the roll with the given id, or null.
 */
package com.example.ui.viewmodel

import com.example.data.model.FilmRoll
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

suspend fun rollFlatMapLatest(viewModel: FilmerViewModel, collector: FlowCollector<FilmRoll?>, rollId: Long?) {
    // A null id emits a single null; otherwise each value from the repository's roll flow is
    // passed on.
    collector.emitAll(rollId?.let { id -> viewModel.repository.getRollById(id) } ?: flowOf(null))
}

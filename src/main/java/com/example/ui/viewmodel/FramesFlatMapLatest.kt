/*
 * Feeds the collector the frames of the given roll as a list that keeps updating.
 */
package com.example.ui.viewmodel

import com.example.data.model.FilmFrame
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

suspend fun framesFlatMapLatest(viewModel: FilmerViewModel, collector: FlowCollector<List<FilmFrame>>, rollId: Long?) {
    // A null roll id emits one empty list; otherwise this keeps forwarding the repository flow
    // until it ends or is cancelled.
    collector.emitAll(rollId?.let { id -> viewModel.repository.getFramesByRoll(id) } ?: flowOf(emptyList()))
}

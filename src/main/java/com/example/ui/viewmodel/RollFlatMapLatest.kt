package com.example.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

suspend fun rollFlatMapLatest(viewModel: FilmerViewModel, collector: FlowCollector<Any?>, it: Any?) {
        // A null id emits a single null instead of querying the repository.
        collector.emitAll((it as Long?)?.let { id -> viewModel.repository.getRollById(id) } ?: flowOf(null))
    
}

package com.example.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

suspend fun framesFlatMapLatest(viewModel: FilmerViewModel, collector: FlowCollector<Any?>, it: Any?) {
        // A null id emits one empty list, so frame collectors never receive null.
        collector.emitAll((it as Long?)?.let { id -> viewModel.repository.getFramesByRoll(id) } ?: flowOf(emptyList()))
    
}

package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

// Block run by collectWithContextUndispatched: hands the collector to the operator's b.
internal suspend fun <S, T> ChannelFlowOperator<S, T>.collectWithContextUndispatched(
    collector: FlowCollector<T>
) {
    // Suspends until b returns, and b's exceptions reach this caller.
    b(collector)
}

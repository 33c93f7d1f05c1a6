package com.lannolio.live.ui.page.me

import io.reactivex.functions.BiFunction

/**
 * Adapts a two-argument Kotlin function to RxJava's BiFunction.
 */
internal class BiFunctionAdapter(private val function: Function2<Any, Any, Any>) :
    BiFunction<Any, Any, Any> {

    override fun apply(t: Any, u: Any): Any {
        return function.invoke(t, u)
    }
}

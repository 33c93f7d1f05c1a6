/*
 * Shared RxJava error consumer that only prints the throwable's stack trace.
 */
package com.lannolio.live.ui.page.room.main

import io.reactivex.functions.Consumer

object PrintErrorConsumer: Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}

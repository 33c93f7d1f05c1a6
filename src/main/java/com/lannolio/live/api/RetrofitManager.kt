/*
 * Hands out one cached Retrofit implementation per API interface. All of them are built on the one
 * Retrofit that RetrofitFactory creates when the companion is first used, and the instance and
 * companion entry points all share the same cache.
 */
package com.lannolio.live.api

import retrofit2.Retrofit
import java.util.concurrent.ConcurrentHashMap

class RetrofitManager {
    companion object ApiCreator {
        private val serviceCache: MutableMap<Class<*>, Any> = ConcurrentHashMap()
        private val retrofit: Retrofit = RetrofitFactory.createRetrofit()

        val instance: RetrofitManager by lazy { RetrofitManager() }

        fun <T : Any> getService(apiClass: Class<T>): T = getOrCreateService(apiClass)

        /**
         * 利用 泛型 和 反射 优雅的实现Api 创建
         */
        @Suppress("UNCHECKED_CAST")
        fun <T : Any> createService(apiClass: Class<T>): T {
            return getOrCreateService(apiClass)
        }

        private fun <T : Any> getOrCreateService(c: Class<T>): T {
            // The lock is only taken on a miss. The second check keeps the first proxy stored, but
            // a thread that loses the race still returns the proxy it just created, while later
            // calls all get the stored one.
            return if (serviceCache[c] == null) {
                synchronized(RetrofitManager::class.java) {
                    val service = retrofit.create(c)
                    if (serviceCache[c] == null) {
                        serviceCache[c] = service
                    }
                    service
                }
            } else {
                // The unchecked cast holds because every entry is stored under the Class it was
                // created from.
                serviceCache[c] as T
            }
        }
    }

    fun <T : Any> getService(apiClass: Class<T>): T = createService(apiClass)
}

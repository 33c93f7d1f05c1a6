/*
 * Keeps the one Application instance in a companion field and acts as an app-wide
 * ViewModelStoreOwner, so view models obtained through createViewModelProvider live for the whole
 * process rather than one activity. onCreate must run before anything else: it stores the
 * instance, creates the store and starts crash reporting, the SVGA parser and Fresco. getContext,
 * getInstance and getViewModelStore fail if called before that. One AndroidViewModelFactory is
 * built on first request and reused afterwards.
 */
package com.lannolio.live

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.facebook.drawee.backends.pipeline.Fresco
import com.lannolio.live.utils.SvgaUtil
import com.tencent.bugly.crashreport.CrashReport

open class HawaApplication : Application(), ViewModelStoreOwner {

    private var modelStore: ViewModelStore? = null
    private var factory: Factory? = null

    companion object Companion {

        /**
         * lateinit, so reading it before onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var hawaApplication: HawaApplication

        @JvmStatic
        fun getContext(): Context {
            return hawaApplication
        }

        @JvmStatic
        fun getInstance(): HawaApplication = hawaApplication

        val instance: HawaApplication @JvmName("instance") get() = hawaApplication
    }

    override fun onCreate() {
        super.onCreate()
        hawaApplication = this
        modelStore = ViewModelStore()
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", true)
        SvgaUtil.initParser()
        Fresco.initialize(this)
    }

    override fun getViewModelStore(): ViewModelStore {
        // The store exists only after onCreate; an earlier call throws a NullPointerException
        // here.
        return modelStore!!
    }

    fun createViewModelProvider(activity: Activity): ViewModelProvider {
        // The cast throws ClassCastException unless the app's Application class is HawaApplication
        // or a subclass.
        val application = activity.applicationContext as HawaApplication
        val factory = (activity.applicationContext as HawaApplication).obtainFactory(activity)
        return ViewModelProvider(application, factory)
    }

    private fun requireApplication(activity: Activity): Application {
        val application = activity.getApplication()
        if (application == null) {
            throw IllegalStateException("Your activity/fragment is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.")
        }
        return application
    }

    private fun obtainFactory(activity: Activity): Factory {
        val application = requireApplication(activity)
        // The first call creates the factory and later activities reuse it, so the Application
        // passed on those calls is ignored.
        if (factory == null) {
            factory = AndroidViewModelFactory.getInstance(application)
        }
        return factory!!
    }
}

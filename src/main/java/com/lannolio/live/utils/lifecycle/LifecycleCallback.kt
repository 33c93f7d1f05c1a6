/*
 * Declares resume, stop, destroy and pause hooks for implementers.
 */
package com.lannolio.live.utils.lifecycle

interface LifecycleCallback {
    fun onResume();

    fun onStop();

    fun onDestroy();

    fun onPause();
}

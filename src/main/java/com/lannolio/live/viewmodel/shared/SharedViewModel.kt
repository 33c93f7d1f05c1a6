package com.lannolio.live.viewmodel.shared

import androidx.lifecycle.ViewModel

/** State shared by every screen: one instance per app, from HawaApplication's view model store. */
class SharedViewModel : ViewModel()

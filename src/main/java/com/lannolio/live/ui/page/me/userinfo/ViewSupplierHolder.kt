package com.lannolio.live.ui.page.me.userinfo

import android.view.View

// 提供当前可滚动容器的视图，页面销毁时置空
var viewSupplier: (() -> View)? = null

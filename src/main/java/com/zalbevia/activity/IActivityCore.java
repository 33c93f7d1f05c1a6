package com.zalbevia.activity;

import com.pelridor.xchat_framework.coremanager.BaseCore;

/** Room activities; the screens fetch them through their own requests. */
public interface IActivityCore extends BaseCore {
}

package com.zalbevia.activity;

import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;

/** Room activities; the screens fetch them through their own requests. */
public class ActivityCoreImpl extends BaseCoreImpl implements IActivityCore {
}

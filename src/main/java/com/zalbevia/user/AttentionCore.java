/*
 * Declares paged requests for a user's attention list and fans list. The search variants add a
 * key, and the fans variant adds an isCharm flag. None of them returns a value.
 */
package com.zalbevia.user;

import com.pelridor.xchat_framework.coremanager.BaseCore;

public interface AttentionCore extends BaseCore {

    // 带搜索字段
    public void searchAttentionList(long uid, int pageNumber, int pageSize, String key);

    public void getAttentionList(long uid, int pageNumber, int pageSize);

    public void searchFansList(long uid, int pageNumber, int pageSize, String key);

    public void getFansList(long uid, int pageNumber, int pageSize, int isCharm);
}

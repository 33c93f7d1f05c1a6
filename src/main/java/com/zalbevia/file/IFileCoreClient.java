package com.zalbevia.file;

import com.pelridor.xchat_framework.coremanager.CoreClient;

/** Events of {@link IFileCore}: the result of an upload. */
public interface IFileCoreClient extends CoreClient {
    void onUpload(String url);

    void onUploadFail();
}

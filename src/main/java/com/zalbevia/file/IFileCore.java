package com.zalbevia.file;

import com.pelridor.xchat_framework.coremanager.BaseCore;

import java.io.File;

/** Uploads files to the backend; the URL goes to {@link IFileCoreClient}s. */
public interface IFileCore extends BaseCore {
    void upload(File file);
}

package com.dalrerio.library.networks;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;

/**
 * Saves a downloaded file into the folder that HttpUtils.download is given and hands it to
 * onSuccess.
 */
public abstract class FileDownloadCallback extends FileCallback {

    @Override
    public abstract void onSuccess(Response<File> response);

    @Override
    public void onCacheSuccess(Response<File> response) {
        super.onCacheSuccess(response);
    }
}

package ygfx.commons;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.dalrerio.library.commons.FileUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.networks.FileDownloadCallback;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.rmc.entity.common.CommonAttachBean;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;

import ygfx.content.HttpContent;

/**
 * Opens a stored attachment: looks up its record by code for the file name, downloads the file
 * into the app's download folder under that name and opens it with an external viewer.
 */
public class AttachsUtils {

    public static void openAttach(final Context context, final String attCode) {
        HttpParams params = new HttpParams();
        params.put("attCode", attCode);
        HttpUtils.getInstance().getLoading(context, HttpContent.CommonAttachGetByCode, params, new JsonCallback<CommonAttachBean>() {
            @Override
            public void onSuccess(CommonAttachBean attach) {
                String name = StringUtils.isNullOrWhiteSpace(attach.getAttName()) ? attCode : attach.getAttName();
                // The name becomes a file name, so characters a path cannot hold are replaced.
                download(context, attCode, (name + StringUtils.emptyOrDefault(attach.getAttExt())).replaceAll("[\\\\/:*?\"<>|]", "_"));
            }
        });
    }

    private static void download(final Context context, String attCode, final String fileName) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        String url = HttpContent.CommonAttachDownload + "?attCode=" + Uri.encode(attCode);
        new HttpUtils().download(context, url, dir.getAbsolutePath(), "正在缓存中", true, new FileDownloadCallback() {
            @Override
            public void onSuccess(Response<File> response) {
                File file = response.body();
                File named = new File(file.getParentFile(), fileName);
                if (!named.equals(file)) {
                    named.delete();
                    if (file.renameTo(named)) {
                        file = named;
                    }
                }
                FileUtils.openFile(context, file.toString());
            }
        });
    }
}

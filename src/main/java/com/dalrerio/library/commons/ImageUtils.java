package com.dalrerio.library.commons;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.dalrerio.library.entities.AttachmentBean;
import com.dalrerio.library.events.ImageChooseEvent;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Taking and choosing pictures, and preparing them for upload. The camera or the system picker is
 * started for a result on the screen's activity with request code 9600 (take) or 9601 (choose),
 * after the caller's tag is stored in ImageChooseEvent; the activity turns the result into a list
 * with readResult and posts it as an ImageChooseEvent.
 */
public class ImageUtils {

    public static final int REQUEST_TAKE_PICTURE = 9600;
    public static final int REQUEST_MULTI_CHOOSE = 9601;
    /** Longest side of an uploaded picture; larger ones are scaled down first. */
    private static final int MAX_SIDE = 1600;

    /** Gallery entry the camera was asked to write, until its result is read. */
    private static Uri sPendingPhoto;
    private static int sMaxCount = 1;

    /**
     * Opens the camera. flag marks a quick snapshot (true) as opposed to a picture for a form
     * field (false); both are taken the same way. Without the camera permission it is asked for,
     * and the user takes the picture with the next tap.
     */
    public static void imageTakePicture(Context context, String tag, boolean flag) {
        ImageChooseEvent.setTag(tag);
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_TAKE_PICTURE);
            return;
        }
        dropPendingPhoto(activity);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A gallery entry lets the camera save the full-size picture; without one (no storage
        // access) it returns only a small one in the result.
        sPendingPhoto = newGalleryEntry(activity);
        if (sPendingPhoto != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, sPendingPhoto);
        }
        start(activity, intent, REQUEST_TAKE_PICTURE);
    }

    /** Opens the system picker for up to maxCount pictures. */
    public static void imageMultiChoose(Context context, int maxCount, String tag) {
        ImageChooseEvent.setTag(tag);
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        sMaxCount = Math.max(1, maxCount);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, sMaxCount > 1);
        start(activity, intent, REQUEST_MULTI_CHOOSE);
    }

    /**
     * The pictures of a successful (RESULT_OK) take or choose result, copied to local files. data
     * may be null: the camera sends none when it saved to the gallery entry. Another request code,
     * or nothing readable, gives an empty list.
     */
    public static List<ImageItem> readResult(Context context, int requestCode, Intent data) {
        List<ImageItem> images = new ArrayList<>();
        if (requestCode == REQUEST_TAKE_PICTURE) {
            Uri photo = sPendingPhoto;
            sPendingPhoto = null;
            File file = photo == null ? null : copyToCache(context, photo, 0);
            if (file == null && photo != null) {
                delete(context, photo);
            }
            if (file == null && data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                file = saveJpeg(context, (Bitmap) data.getExtras().get("data"), "IMG_" + System.currentTimeMillis() + ".jpg");
            }
            if (file == null && data != null && data.getData() != null) {
                file = copyToCache(context, data.getData(), 0);
            }
            addItem(images, file);
        } else if (requestCode == REQUEST_MULTI_CHOOSE && data != null) {
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount() && images.size() < sMaxCount; i++) {
                    addItem(images, copyToCache(context, data.getClipData().getItemAt(i).getUri(), i));
                }
            } else if (data.getData() != null) {
                addItem(images, copyToCache(context, data.getData(), 0));
            }
        }
        return images;
    }

    /**
     * The files to upload for the pictures: missing files are left out, and pictures larger than
     * 1600 px on their longest side are scaled down into a JPEG copy.
     */
    public static List<File> transImageToFile(Context context, List<ImageItem> images) {
        List<File> files = new ArrayList<>();
        if (images == null) {
            return files;
        }
        for (ImageItem image : images) {
            if (image == null || image.path == null || !new File(image.path).isFile()) {
                continue;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(image.path, options);
            File file = null;
            int side = Math.max(options.outWidth, options.outHeight);
            if (side > MAX_SIDE) {
                options.inJustDecodeBounds = false;
                options.inSampleSize = 1;
                while (side / options.inSampleSize > MAX_SIDE) {
                    options.inSampleSize *= 2;
                }
                Bitmap bitmap = BitmapFactory.decodeFile(image.path, options);
                file = bitmap == null ? null : saveJpeg(context, bitmap, "upload_" + new File(image.path).getName() + ".jpg");
            }
            files.add(file != null ? file : new File(image.path));
        }
        return files;
    }

    /** The uploaded files' paths joined with ";" (the app's attachment string). */
    public static String joinAttachments(List<AttachmentBean> uploaded) {
        List<String> paths = new ArrayList<>();
        if (uploaded != null) {
            for (AttachmentBean bean : uploaded) {
                if (bean != null && !StringUtils.isNullOrWhiteSpace(bean.getAttPath())) {
                    paths.add(bean.getAttPath());
                }
            }
        }
        return StringUtils.join(";", paths);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException | SecurityException e) {
            MessageUtils.showCusToast(activity, "无法打开相机或相册");
        }
    }

    private static Uri newGalleryEntry(Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Removes the entry of an earlier camera start whose result never came (cancelled). */
    private static void dropPendingPhoto(Context context) {
        if (sPendingPhoto != null) {
            delete(context, sPendingPhoto);
            sPendingPhoto = null;
        }
    }

    private static void delete(Context context, Uri uri) {
        try {
            context.getContentResolver().delete(uri, null, null);
        } catch (RuntimeException ignored) {
            // nothing to clean up
        }
    }

    /** A local file with the content of uri: a file:// uri as it is, other content copied to the cache. */
    private static File copyToCache(Context context, Uri uri, int index) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            return file.isFile() && file.length() > 0 ? file : null;
        }
        File file = new File(imageDir(context), System.currentTimeMillis() + "_" + index + "_" + displayName(context, uri));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            return null;
        }
        return file.length() > 0 ? file : null;
    }

    private static String displayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // fall back to a made-up name
        }
        return "image.jpg";
    }

    private static File saveJpeg(Context context, Bitmap bitmap, String name) {
        File file = new File(imageDir(context), name);
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out) ? file : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static File imageDir(Context context) {
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        return dir;
    }

    private static void addItem(List<ImageItem> images, File file) {
        if (file != null) {
            ImageItem item = new ImageItem();
            item.path = file.getAbsolutePath();
            item.name = file.getName();
            item.size = file.length();
            item.mimeType = "image/jpeg";
            images.add(item);
        }
    }
}

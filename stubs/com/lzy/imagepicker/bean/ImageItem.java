package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Small stand-in for the ImagePicker library's ImageItem bean (that library is not served by a
 * registry): one picked or taken picture, as a local file.
 */
public class ImageItem implements Serializable {

    /** File name, e.g. "IMG_1.jpg". */
    public String name;
    /** Absolute path of the local file. */
    public String path;
    /** Size in bytes. */
    public long size;
    /** e.g. "image/jpeg". */
    public String mimeType;
}

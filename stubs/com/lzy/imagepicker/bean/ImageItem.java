package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Stand-in for lzy ImagePicker's picked-image bean, passed between screens in intents.
 */
public class ImageItem implements Serializable {
    public String path;
    public int width;
    public int height;
    public String mimeType;
}

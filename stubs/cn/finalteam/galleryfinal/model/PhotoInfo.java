package cn.finalteam.galleryfinal.model;

import java.io.Serializable;

/**
 * Stand-in for GalleryFinal's picked-item bean: a local path or URL, its pixel size and (in the
 * app's copy of GalleryFinal) its mime type.
 */
public class PhotoInfo implements Serializable {
    private String photoPath;
    private int width;
    private int height;
    private String mineType;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    /** The last part of the path, e.g. "a.jpg" for "http://host/img/a.jpg". */
    public String getPhotoName() {
        return photoPath == null ? null : photoPath.substring(photoPath.lastIndexOf('/') + 1);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getMineType() {
        return mineType;
    }

    public void setMineType(String mineType) {
        this.mineType = mineType;
    }
}

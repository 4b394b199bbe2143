package com.lzy.imagepicker.view;

/**
 * Stand-in for lzy ImagePicker's crop view: only its frame shapes, which the picker settings name.
 */
public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}

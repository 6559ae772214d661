// Stand-in for the image cropper library (not served): only what the app calls.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    /** Whether the crop window shows guide lines; the stand-in crops nothing, so it only carries the choice. */
    public enum Guidelines { OFF, ON_TOUCH, ON }
}

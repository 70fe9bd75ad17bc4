/*
 * Names the four corners of a crop area, one constant per corner.
 */
package com.raltalix.cctsjd.idcardcamera.cropper;

public enum CropPosition {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}

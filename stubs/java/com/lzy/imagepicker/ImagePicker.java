/*
 * Stand-in for lzy imagepicker's com.lzy.imagepicker.ImagePicker (not served by Maven Central): the
 * picker settings the app gives before opening ImageGridActivity, under their readable names and
 * the obfuscated ones (a(ImageLoader), a(int), a(boolean) .. d(boolean)). The app reaches the
 * picker under three names (see unnamed.ImagePicker, ImagePickerHelper, ImagePickerManager), each
 * a subclass with its own getInstance(); like the library's single instance, they share one set of
 * settings, which ImageGridActivity reads.
 */
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {

    /** The result code ImageGridActivity returns with the picked items. */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** The result extra holding the picked ImageItem list. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static ImagePicker instance;

    static ImageLoader imageLoader;
    static boolean multiMode = true;
    static int selectLimit = 9;
    static boolean crop = true;
    static boolean showCamera = true;
    static boolean saveRectangle;
    static CropImageView.Style cropStyle = CropImageView.Style.RECTANGLE;
    static int focusWidth = 280;
    static int focusHeight = 280;

    protected ImagePicker() {
    }

    public static ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public boolean isCrop() {
        return crop;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        ImagePicker.imageLoader = imageLoader;
    }

    public void setMultiMode(boolean multiMode) {
        ImagePicker.multiMode = multiMode;
    }

    public void setSelectLimit(int selectLimit) {
        ImagePicker.selectLimit = selectLimit;
    }

    public void setCrop(boolean crop) {
        ImagePicker.crop = crop;
    }

    public void setShowCamera(boolean showCamera) {
        ImagePicker.showCamera = showCamera;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        ImagePicker.saveRectangle = saveRectangle;
    }

    public void setCropStyle(CropImageView.Style style) {
        ImagePicker.cropStyle = style;
    }

    public void setFocusWidth(int focusWidth) {
        ImagePicker.focusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        ImagePicker.focusHeight = focusHeight;
    }

    /** setImageLoader under its obfuscated name. */
    public void a(ImageLoader imageLoader) {
        setImageLoader(imageLoader);
    }

    /** setSelectLimit under its obfuscated name. */
    public void a(int selectLimit) {
        setSelectLimit(selectLimit);
    }

    /** setCrop under its obfuscated name. */
    public void a(boolean crop) {
        setCrop(crop);
    }

    /** setShowCamera under its obfuscated name. */
    public void b(boolean showCamera) {
        setShowCamera(showCamera);
    }

    /** setMultiMode under its obfuscated name. */
    public void c(boolean multiMode) {
        setMultiMode(multiMode);
    }

    /** setSaveRectangle under its obfuscated name. */
    public void d(boolean saveRectangle) {
        setSaveRectangle(saveRectangle);
    }
}

/*
 * Stand-in for lzy imagepicker's com.lzy.imagepicker.ui.ImageGridActivity (not served by Maven
 * Central). The gallery is a list of sample pictures that this screen writes to the cache dir
 * (cache/imagepicker); the camera is a device, so "TAKE" (or the camera button) writes a new
 * picture at once, as a user who took a photo. The picks go back as the library returns them:
 * result code 1004 with an ArrayList<ImageItem> under "extra_result_items". In single mode a tap
 * returns the picture; in multi mode taps toggle it and the done button returns the selection (up
 * to the select limit). With crop on, the picture is written at the focus size, as the crop gives.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImageGridActivity extends Activity {

    /** Extra: open the camera straight away. */
    public static final String EXTRA_TAKE = "TAKE";
    private static final int SAMPLE_COUNT = 4;
    private static final int SAMPLE_SIZE = 120;
    private static final int[] SAMPLE_COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private ImagePicker picker;
    private File dir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = ImagePicker.getInstance();
        dir = new File(getCacheDir(), "imagepicker");
        dir.mkdirs();
        if (getIntent().getBooleanExtra(EXTRA_TAKE, false)) {
            takePicture();
            return;
        }

        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        if (picker.isShowCamera()) {
            Button camera = new Button(this);
            camera.setText("拍摄照片");
            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePicture();
                }
            });
            list.addView(camera);
        }
        int thumb = (int) (96 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < SAMPLE_COUNT; i++) {
            final ImageItem item = new ImageItem(writePicture("sample_" + i + ".jpg", SAMPLE_COLORS[i]).getPath());
            final ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setContentDescription(item.path);
            list.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thumb));
            if (picker.getImageLoader() != null) {
                picker.getImageLoader().displayImage(this, item.path, image, thumb, thumb);
            }
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(item, image);
                }
            });
        }
        if (picker.isMultiMode()) {
            Button done = new Button(this);
            done.setText("完成");
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!selected.isEmpty()) {
                        returnItems(selected);
                    }
                }
            });
            list.addView(done);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    private void pick(ImageItem item, View view) {
        if (!picker.isMultiMode()) {
            ArrayList<ImageItem> one = new ArrayList<>();
            one.add(cropped(item));
            returnItems(one);
        } else if (selected.contains(item)) {
            selected.remove(item);
            view.setAlpha(1f);
        } else if (selected.size() < picker.getSelectLimit()) {
            selected.add(item);
            view.setAlpha(0.5f);
        }
    }

    private void takePicture() {
        File file = writePicture("IMG_" + System.currentTimeMillis() + ".jpg", Color.GRAY);
        ArrayList<ImageItem> one = new ArrayList<>();
        one.add(cropped(new ImageItem(file.getPath())));
        returnItems(one);
    }

    /** With crop on, the single pick is rewritten at the focus size, as the crop screen saves it. */
    private ImageItem cropped(ImageItem item) {
        if (!picker.isCrop() || picker.isMultiMode()) {
            return item;
        }
        File file = writeBitmap(new File(dir, "crop_" + System.currentTimeMillis() + ".jpg"),
                picker.getFocusWidth(), picker.getFocusHeight(), Color.DKGRAY);
        return new ImageItem(file.getPath());
    }

    private void returnItems(ArrayList<ImageItem> items) {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    private File writePicture(String name, int color) {
        return writeBitmap(new File(dir, name), SAMPLE_SIZE, SAMPLE_SIZE, color);
    }

    private static File writeBitmap(File file, int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        return file;
    }
}

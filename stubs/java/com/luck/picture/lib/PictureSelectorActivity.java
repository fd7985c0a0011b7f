/*
 * Stand-in for PictureSelector 2.x's picker screens (the served 2.7.3 is AndroidX-only), one
 * activity in five modes:
 * - gallery: the media files of the chosen kind on the device's storage, newest first, as the
 *   library's media query lists them (ofAll: pictures and videos; videos longer than
 *   videoMaxSecond left out); a tap picks one (single mode) or toggles it (multiple mode, up to
 *   the max, one kind at a time, starting with the media passed in), and the done button returns
 *   the selection once it holds the min; the camera button returns a new capture.
 * - camera: the camera is a device, so a new picture (or video) is written to DCIM/Camera on the
 *   storage and returned at once, as a user who took it.
 * - preview / video / audio: shows the pictures in a pager, or the file of the video or audio.
 * Picks go back as RESULT_OK with the LocalMedia list under PictureConfig.EXTRA_RESULT_SELECTION.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.widget.PreviewViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Reads every option from the launching intent in onCreate and branches on the mode extra, keeping
 * gallery state in selected and the limits read there.
 */
public class PictureSelectorActivity extends Activity {

    static final String EXTRA_MODE = "picture_mode";
    static final String EXTRA_CHOOSE_MODE = "picture_choose_mode";
    static final String EXTRA_THEME = "picture_theme";
    static final String EXTRA_MAX = "picture_max";
    static final String EXTRA_MIN = "picture_min";
    static final String EXTRA_SELECTION_MODE = "picture_selection_mode";
    static final String EXTRA_CAMERA = "picture_camera";
    static final String EXTRA_RECORD_SECONDS = "picture_record_seconds";
    static final String EXTRA_VIDEO_MAX_SECOND = "picture_video_max_second";
    static final String EXTRA_SELECTED = "picture_selected";
    static final String EXTRA_POSITION = "picture_position";
    static final String EXTRA_PATH = "picture_path";

    static final int MODE_GALLERY = 0;
    static final int MODE_CAMERA = 1;
    static final int MODE_PREVIEW = 2;
    static final int MODE_VIDEO = 3;
    static final int MODE_AUDIO = 4;

    private static final String[] STORAGE_DIRS = {Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES,
            Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_MUSIC, Environment.DIRECTORY_DOWNLOADS};
    private static final int SAMPLE_SIZE = 120;
    private static final long SAMPLE_DURATION = 5000;

    private ArrayList<LocalMedia> selected;
    private int chooseMode;
    private int maxSelectNum;
    private int minSelectNum;
    private int videoMaxSecond;
    private boolean multiple;
    private File dir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        int theme = intent.getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        chooseMode = intent.getIntExtra(EXTRA_CHOOSE_MODE, PictureMimeType.ofAll());
        selected = intent.getParcelableArrayListExtra(EXTRA_SELECTED);
        if (selected == null) {
            selected = new ArrayList<>();
        }
        switch (intent.getIntExtra(EXTRA_MODE, MODE_GALLERY)) {
            case MODE_CAMERA:
                capture(intent.getIntExtra(EXTRA_RECORD_SECONDS, 0));
                break;
            case MODE_PREVIEW:
                showPreview(intent.getIntExtra(EXTRA_POSITION, 0));
                break;
            case MODE_VIDEO:
            case MODE_AUDIO:
                showFile(intent.getStringExtra(EXTRA_PATH));
                break;
            default:
                maxSelectNum = intent.getIntExtra(EXTRA_MAX, 9);
                minSelectNum = intent.getIntExtra(EXTRA_MIN, 0);
                videoMaxSecond = intent.getIntExtra(EXTRA_VIDEO_MAX_SECOND, 0);
                multiple = intent.getIntExtra(EXTRA_SELECTION_MODE, PictureConfig.MULTIPLE) == PictureConfig.MULTIPLE;
                showGallery(intent.getBooleanExtra(EXTRA_CAMERA, true));
                break;
        }
    }

    private void showGallery(boolean withCamera) {
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        if (withCamera && chooseMode != PictureMimeType.ofAudio()) {
            Button camera = new Button(this);
            camera.setText(chooseMode == PictureMimeType.ofVideo() ? "拍摄视频" : "拍摄照片");
            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    capture(0);
                }
            });
            list.addView(camera);
        }
        int thumb = (int) (96 * getResources().getDisplayMetrics().density);
        for (final LocalMedia media : storageMedia()) {
            final View item;
            if (media.getMimeType() == PictureMimeType.ofImage()) {
                ImageView image = new ImageView(this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageBitmap(BitmapFactory.decodeFile(media.getPath()));
                image.setContentDescription(new File(media.getPath()).getName());
                item = image;
            } else {
                TextView text = new TextView(this);
                text.setText(new File(media.getPath()).getName());
                item = text;
            }
            item.setAlpha(indexOf(media) >= 0 ? 0.5f : 1f);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(media, item);
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thumb));
        }
        if (multiple) {
            Button done = new Button(this);
            done.setText("完成");
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!selected.isEmpty() && selected.size() >= minSelectNum) {
                        returnMedia(selected);
                    }
                }
            });
            list.addView(done);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    /** The media files of the choose mode on the device's storage, newest first. */
    private ArrayList<LocalMedia> storageMedia() {
        ArrayList<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), files);
        for (String type : STORAGE_DIRS) {
            File dir = Environment.getExternalStoragePublicDirectory(type);
            if (!dir.getAbsolutePath().startsWith(Environment.getExternalStorageDirectory().getAbsolutePath() + "/")) {
                collect(dir, files); // not under the storage root (so not listed yet)
            }
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        ArrayList<LocalMedia> medias = new ArrayList<>();
        for (File file : files) {
            String mime = URLConnection.guessContentTypeFromName(file.getName());
            if (mime == null || !(mime.startsWith("image") || mime.startsWith("video") || mime.startsWith("audio"))) {
                continue;
            }
            int type = PictureMimeType.isPictureType(mime);
            boolean wanted = chooseMode == PictureMimeType.ofAll() ? type != PictureMimeType.ofAudio() : type == chooseMode;
            if (!wanted) {
                continue;
            }
            long duration = type == PictureMimeType.ofImage() ? 0 : duration(file);
            if (type == PictureMimeType.ofVideo() && videoMaxSecond > 0 && duration > videoMaxSecond * 1000L) {
                continue;
            }
            medias.add(new LocalMedia(file.getPath(), duration, type, mime));
        }
        return medias;
    }

    private static void collect(File dir, ArrayList<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else {
                out.add(child);
            }
        }
    }

    /** The play time in ms the file's metadata gives, 0 when it gives none. */
    private static long duration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    /**
     * A tap that would pass maxSelectNum, or mix kinds, is silently ignored in this stub, where
     * the library tells the user with a message.
     */
    private void pick(LocalMedia media, View view) {
        if (!multiple) {
            ArrayList<LocalMedia> one = new ArrayList<>();
            one.add(media);
            returnMedia(one);
            return;
        }
        int index = indexOf(media);
        if (index >= 0) {
            selected.remove(index);
            view.setAlpha(1f);
        } else if (selected.size() < maxSelectNum
                && (selected.isEmpty() || selected.get(0).getMimeType() == media.getMimeType())) {
            selected.add(media);
            view.setAlpha(0.5f);
        }
    }

    private int indexOf(LocalMedia media) {
        for (int i = 0; i < selected.size(); i++) {
            if (media.getPath().equals(selected.get(i).getPath())) {
                return i;
            }
        }
        return -1;
    }

    /** What the camera gives: a new picture, or a new video for ofVideo(). */
    private void capture(int recordSeconds) {
        String name = "CAPTURE_" + System.currentTimeMillis();
        LocalMedia media = chooseMode == PictureMimeType.ofVideo()
                ? video(name + ".mp4", recordSeconds > 0 ? recordSeconds * 1000L : SAMPLE_DURATION)
                : picture(name + ".jpg", Color.GRAY);
        ArrayList<LocalMedia> one = new ArrayList<>();
        one.add(media);
        returnMedia(one);
    }

    private void returnMedia(ArrayList<LocalMedia> medias) {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(medias));
        setResult(RESULT_OK, data);
        finish();
    }

    private void showPreview(int position) {
        final TextView title = new TextView(this);
        PreviewViewPager pager = new PreviewViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return selected.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                PhotoView image = new PhotoView(PictureSelectorActivity.this);
                image.setImageBitmap(BitmapFactory.decodeFile(selected.get(index).getPath()));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        pager.addOnPageChangeListener(new android.support.v4.view.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                title.setText((index + 1) + "/" + selected.size());
            }
        });
        pager.setCurrentItem(position);
        title.setText((position + 1) + "/" + selected.size());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(title);
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    /**
     * Shows the path as plain text, where the library plays the video or audio.
     */
    private void showFile(String path) {
        TextView text = new TextView(this);
        text.setText(path);
        setContentView(text);
    }

    private LocalMedia picture(String name, int color) {
        File file = new File(dir, name);
        if (!file.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(SAMPLE_SIZE, SAMPLE_SIZE, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                close(out);
            }
        }
        return new LocalMedia(file.getPath(), 0, PictureMimeType.ofImage(), "image/jpeg");
    }

    private LocalMedia video(String name, long duration) {
        File file = new File(dir, name);
        if (!file.exists()) {
            writeBytes(file, "sample video".getBytes());
        }
        return new LocalMedia(file.getPath(), duration, PictureMimeType.ofVideo(), "video/mp4");
    }

    private static void writeBytes(File file, byte[] bytes) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    private static void close(FileOutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }
}

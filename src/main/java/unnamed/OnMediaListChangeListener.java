package unnamed;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Told by GridImageAdapter each time its list of picked images and videos changes, for example
 * after one is removed.
 */
public interface OnMediaListChangeListener {

    void onListChanged(List<LocalMedia> list);
}

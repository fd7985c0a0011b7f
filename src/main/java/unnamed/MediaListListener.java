package unnamed;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * The media-list listener as the publishing screens implement it; a second name for
 * OnMediaListChangeListener. Some implementers take the change under the name onMediaSelected,
 * so a change reported through onListChanged is handed on to it.
 */
public interface MediaListListener extends OnMediaListChangeListener {

    @Override
    default void onListChanged(List<LocalMedia> list) {
        onMediaSelected(list);
    }

    default void onMediaSelected(List<LocalMedia> list) {
    }
}

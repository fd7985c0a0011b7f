/*
 * Drives the 发现 page: loadFindPage takes no arguments, while the dynamics list and a dynamic's
 * detail are loaded from maps of fields. The view callbacks cover the page, a dynamics list and a
 * praise outcome, each with a success flag and message.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanDynamic;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanFindPage;

import java.util.List;
import java.util.Map;

/**
 * 发现: the page content, the dynamics list and praising a dynamic.
 */
public interface FindContract {

    interface FindPresenter extends BasePresenter {
        void loadFindPage();
        void loadFindDynamics(Map<String, Object> map);
        void loadDynamicDetail(Map<String, Object> map);
    }

    interface FindView extends BaseView<FindPresenter> {
        void showFindPage(boolean result, BeanFindPage data, String message);
        void showDynamics(boolean result, List<BeanDynamic> data, String message);
        void showPraiseResult(boolean result, String message);
        void showPageLoading(boolean show);
    }
}

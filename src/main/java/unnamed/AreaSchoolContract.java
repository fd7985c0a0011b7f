/*
 * Declares the area, school, grade and class lookup screen. The presenter takes request maps, and
 * the view receives each list with a success flag and message.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanArea;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanClass;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanGrade;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSchool;

import java.util.List;
import java.util.Map;

public interface AreaSchoolContract {

    interface AreaSchoolPresenter extends BasePresenter {
        void loadAreas(Map<String, Object> map);
        void loadSchools(Map<String, Object> map);
        void loadGrades(Map<String, Object> map);
        void loadClasses(Map<String, Object> map);
        /**
         * Unlike the other four loads, this one has no show method of its own in the view below.
         */
        void loadClassStudents(Map<String, Object> map);

    }

    interface AreaSchoolView extends BaseView<AreaSchoolPresenter> {
        void showAreas(boolean result, List<BeanArea> data, String message);
        void showSchools(boolean result, List<BeanSchool> data, String message);
        void showGrades(boolean result, List<BeanGrade> data, String message);
        void showClasses(boolean result, List<BeanClass> data, String message);
        /**
         * Carries only a flag and message, with no data.
         */
        void showError(boolean result, String message);
        void showLoading(boolean show);
    }
}

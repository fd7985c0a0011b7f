package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanArea;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanClass;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanGrade;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSchool;

import java.util.List;
import java.util.Map;

/**
 * Choosing area, school, grade and class level by level, then saving the class.
 */
public interface SchoolSelectContract {

    interface SchoolSelectContractPresenter extends BasePresenter {
        void loadAreas(Map<String, Object> map);
        void loadSchools(Map<String, Object> map);
        void loadGrades(Map<String, Object> map);
        void loadClasses(Map<String, Object> map);
        void loadClassStudents(Map<String, Object> map);
    }

    interface SchoolSelectContractView extends BaseView<SchoolSelectContractPresenter> {
        void showAreas(boolean result, List<BeanArea> data, String message);
        void showSchools(boolean result, List<BeanSchool> data, String message);
        void showGrades(boolean result, List<BeanGrade> data, String message);
        void showClasses(boolean result, List<BeanClass> data, String message);
        void showError(boolean result, String message);
        void showLoading(boolean show);
    }
}

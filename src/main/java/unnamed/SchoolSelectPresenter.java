/*
 * Loads areas, schools, grades and classes for a selection view, and sends one update. Four
 * methods each pass the caller's map to a StudentApi list call and hand the resulting beans, or
 * null on failure, to a matching show method. loadClassStudents sends its map to
 * updateStudentClasses and reports only a flag and message through showError. Every method turns
 * the loading indicator on before its request and off in onFinish. No method feeds one result into
 * the next request; each map comes entirely from the caller.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanArea;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanClass;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanGrade;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSchool;

import java.util.List;
import java.util.Map;

public class SchoolSelectPresenter implements AreaSchoolContract.AreaSchoolPresenter {
    /**
     * Read by the callbacks of all five methods; set once in the constructor.
     */
    AreaSchoolContract.AreaSchoolView view;

    public SchoolSelectPresenter(AreaSchoolContract.AreaSchoolView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadAreas(Map<String, Object> params){
        // The map is forwarded unchanged; this method adds no keys of its own.
        view.showLoading(true);
        StudentApi.getInstance().getAreaList(0,
                params, new ResultCallback<List<BeanArea>>() {
                    @Override
                    public void onSuccess(List<BeanArea> data, HttpResult error) {
                        // Each callback calls super.onSuccess before updating the view, so
                        // ResultCallback's own handling runs first.
                        super.onSuccess(data, error);
                        view.showAreas(true, data, error.message);
                    }

                    @Override
                    public void onFailure(HttpResult error) {
                        super.onFailure(error);
                        // On failure the view gets null instead of a list and must check the flag
                        // first.
                        view.showAreas(false, null, error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Hiding the indicator in onFinish, rather than in both onSuccess and
                        // onFailure, keeps that step in one place for both outcomes.
                        view.showLoading(false);
                    }
                });
    }

    @Override
    public void loadSchools(Map<String, Object> params){
        view.showLoading(true);
        // Same pattern as loadAreas, with getSchoolList and showSchools.
        StudentApi.getInstance().getSchoolList(0,
                params, new ResultCallback<List<BeanSchool>>() {
                    @Override
                    public void onSuccess(List<BeanSchool> data, HttpResult error) {
                        super.onSuccess(data, error);
                        view.showSchools(true, data, error.message);
                    }

                    @Override
                    public void onFailure(HttpResult error) {
                        super.onFailure(error);
                        view.showSchools(false, null, error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }

    @Override
    public void loadGrades(Map<String, Object> params){
        view.showLoading(true);
        // Same pattern, with getGradeList and showGrades.
        StudentApi.getInstance().getGradeList(0,
                params, new ResultCallback<List<BeanGrade>>() {
                    @Override
                    public void onSuccess(List<BeanGrade> data, HttpResult error) {
                        super.onSuccess(data, error);
                        view.showGrades(true, data, error.message);
                    }

                    @Override
                    public void onFailure(HttpResult error) {
                        super.onFailure(error);
                        view.showGrades(false, null, error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }

    @Override
    public void loadClasses(Map<String, Object> params){
        view.showLoading(true);
        // Same pattern, with getClassList and showClasses.
        StudentApi.getInstance().getClassList(0,
                params, new ResultCallback<List<BeanClass>>() {
                    @Override
                    public void onSuccess(List<BeanClass> data, HttpResult error) {
                        super.onSuccess(data, error);
                        view.showClasses(true, data, error.message);
                    }

                    @Override
                    public void onFailure(HttpResult error) {
                        super.onFailure(error);
                        view.showClasses(false, null, error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }

    @Override
    public void loadClassStudents(Map<String, Object> params){
        view.showLoading(true);
        // The map goes to updateStudentClasses; any response data is discarded.
        StudentApi.getInstance().updateStudentClasses(0,
                params, new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object data, HttpResult error) {
                        super.onSuccess(data, error);
                        // showError is called on success too, with true as the flag, so the view
                        // tells the two outcomes apart by the flag, not by which method was
                        // called.
                        view.showError(true, error.message);
                    }

                    @Override
                    public void onFailure(HttpResult error) {
                        super.onFailure(error);
                        view.showError(false, error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.showLoading(false);
                    }
                });
    }

}

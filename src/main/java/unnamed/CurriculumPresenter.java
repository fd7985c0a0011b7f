/*
 * Loads a student's curriculum book lists and shows them on a CurriculumContractView.
 * loadCurriculum turns on loading indicator 4, asks StudentApi.getBookLists for the given student,
 * returns the list or null with the server message through showCurriculms, and turns the indicator
 * off in onFinish.
 */
package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanCurriculm;

import java.util.List;

public class CurriculumPresenter implements CurriculumContract.CurriculumContractPresenter {
    CurriculumContract.CurriculumContractView view;

    public CurriculumPresenter(CurriculumContract.CurriculumContractView view){
        this.view=view;
        // Fails with an exception if view is null, because the view is dereferenced right away.
        this.view.setPresenter(CurriculumPresenter.this);
    }
    @Override
    public void loadCurriculum(long studentId) {
        view.showLoading4(true);
        // studentId is passed to the request unchanged, with no range check here.
        StudentApi.getInstance().getBookLists(0, studentId, new ResultCallback<List<BeanCurriculm>>() {
            @Override
            public void onSuccess(List<BeanCurriculm> data, HttpResult result) {
                super.onSuccess(data, result);
                view.showCurriculms(true,data,result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                // The view receives null data on failure and must check the flag before using the
                // list.
                view.showCurriculms(false,null,result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showLoading4(false);
            }
        });
    }
}

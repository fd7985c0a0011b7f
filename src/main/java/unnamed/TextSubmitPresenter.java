/*
 * Runs a two-step code check for a TextContractView. submitText sends one string to
 * requestRetrieveCode and reports through showResult. submitTextPair sends two strings to
 * validateRetrieveCode and reports through onCheckResult along with the response's sessionId. Each
 * request shows the loading indicator before it starts and hides it in onFinish.
 */
package unnamed;

public class TextSubmitPresenter implements TextContract.TextContractPresenter {
    TextContract.TextContractView view;

    public TextSubmitPresenter(TextContract.TextContractView view){
        this.view=view;
        // A null view would throw here. After the call, the view holds this presenter.
        this.view.setPresenter(TextSubmitPresenter.this);
    }

    @Override
    public void submitText(String content) {
        view.showLoading(true);
        // content is sent as given, with no check here for null or empty input.
        StudentApi.getInstance().requestRetrieveCode(0, content, new ResultCallback() {
            @Override
            public void onSuccess(Object data, HttpResult result) {
                super.onSuccess(data, result);
                view.showResult(true,result.message);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                view.showResult(false,result.message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showLoading(false);
            }
        });
    }

    @Override
    public void submitTextPair(String content1,String content2) {
        view.showLoading(true);
        // The strings go to validateRetrieveCode in argument order, so swapping content1 and
        // content2 changes what is checked.
        StudentApi.getInstance().validateRetrieveCode(0, content1,content2, new ResultCallback() {
            @Override
            public void onSuccess(Object data, HttpResult result) {
                super.onSuccess(data, result);
                // result.sessionId is handed to the view in both branches, so the view receives
                // whatever value the response carries even when the check fails.
                view.onCheckResult(true,result.message,result.sessionId);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
                view.onCheckResult(false,result.message,result.sessionId);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showLoading(false);
            }
        });
    }
}

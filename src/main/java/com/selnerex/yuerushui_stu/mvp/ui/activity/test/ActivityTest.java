/*
 * Developer screen with four buttons, each of which sends one request through StudentApi with a
 * fixed parameter map and logs the result. onViewClicked dispatches on the clicked view's id. GET,
 * POST and PUT parse the reply as BeanTest, while DELETE uses an untyped callback and receives an
 * Object. Every callback calls its super method first, then prints the result's toString on
 * success or the HttpResult message on failure through LogUtils.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.test;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanTest;

import java.util.HashMap;
import java.util.Map;

import unnamed.HttpResult;
import unnamed.LogUtils;
import unnamed.ResultCallback;
import unnamed.StudentApi;

/**
 * 测试页
 */
public class ActivityTest extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test);

        ButterKnife.bind(this);
    }

    /**
     * One handler covers all four ids; the binding class calls it with the view that was clicked.
     */
    @OnClick({R.id.btn_get, R.id.btn_post, R.id.btn_delete, R.id.btn_put})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_get:
                // Every call passes the same first argument, 0; bindViews supplies the GET
                // parameters.
                StudentApi.getInstance().getTestUser(0, bindViews(), new ResultCallback<BeanTest>() {
                    @Override
                    public void onSuccess(BeanTest beanUser, HttpResult httpResult) {
                        super.onSuccess(beanUser, httpResult);

                        // Logs the parsed BeanTest through its toString.
                        LogUtils.print(beanUser.toString());
                    }

                    @Override
                    public void onFailure(HttpResult httpResult) {
                        super.onFailure(httpResult);

                        LogUtils.print(httpResult.message);
                    }

                    // onFinish only calls the base callback and adds nothing of its own.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
                break;

            case R.id.btn_post:

                // POST parameters come from buildPostParams, which carries an id and a name.
                StudentApi.getInstance().postTestUser(0, buildPostParams(), new ResultCallback<BeanTest>() {
                    @Override
                    public void onSuccess(BeanTest beanUser, HttpResult httpResult) {
                        super.onSuccess(beanUser, httpResult);
                        LogUtils.print(beanUser.toString());
                    }

                    @Override
                    public void onFailure(HttpResult httpResult) {
                        super.onFailure(httpResult);
                        LogUtils.print(httpResult.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });

                break;

            case R.id.btn_delete:
                // The raw ResultCallback means onSuccess receives a plain Object, and that
                // object's toString is logged.
                StudentApi.getInstance().deleteTestUser(0, buildDeleteParams(), new ResultCallback() {
                    @Override
                    public void onSuccess(Object o, HttpResult httpResult) {
                        super.onSuccess(o, httpResult);
                        LogUtils.print(o.toString());
                    }

                    @Override
                    public void onFailure(HttpResult httpResult) {
                        super.onFailure(httpResult);
                        LogUtils.print(httpResult.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
                break;

            case R.id.btn_put:
                // PUT goes through the same BeanTest callback shape as GET and POST.
                StudentApi.getInstance().putTestUser(0, buildPutParams(), new ResultCallback<BeanTest>() {
                    @Override
                    public void onSuccess(BeanTest beanUser, HttpResult httpResult) {
                        super.onSuccess(beanUser, httpResult);

                        LogUtils.print(beanUser.toString());
                    }

                    @Override
                    public void onFailure(HttpResult httpResult) {
                        super.onFailure(httpResult);
                        LogUtils.print(httpResult.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
                break;
        }
    }

    /**
     * Builds the GET parameters, a single id of 50. Each builder returns a new HashMap, so no two
     * requests share a map.
     */
    private Map<String, Object> bindViews() {
        Map<String, Object> param = new HashMap<>();
        param.put("id", 50);

        return param;
    }

    /**
     * POST sends id 60 together with a name.
     */
    private Map<String, Object> buildPostParams() {
        Map<String, Object> param = new HashMap<>();
        param.put("id", 60);
        param.put("name", "王五五");

        return param;
    }

    /**
     * PUT sends id 70 with a different name from POST.
     */
    private Map<String, Object> buildPutParams() {
        Map<String, Object> param = new HashMap<>();
        param.put("id", 70);
        param.put("name", "李四四");

        return param;
    }

    /**
     * DELETE sends only id 99.
     */
    private Map<String, Object> buildDeleteParams() {
        Map<String, Object> param = new HashMap<>();
        param.put("id", 99);

        return param;
    }
}

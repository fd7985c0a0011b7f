/*
 * Renders the personal tab of the home screen and switches between a logged-out prompt and a
 * logged-in profile with points, public-benefit time and note counts. initView binds the views,
 * registers with EventBus and builds an IntegralPresenter. It then fills the user panel and tries
 * the guide overlay. The presenter field is assigned only in setPresenter, so the
 * IntegralPresenter constructor must call it before updateUserInfo runs. Results arrive later in
 * showIntegrals and showFamilyInfo; they are requested by updateUserInfo, showGuide and EventBus
 * code 8. Every click goes through onViewClicked, which sends most taps to the login screen with
 * code 3 when UserSession.user is null.
 */
package com.selnerex.yuerushui_stu.mvp.ui.fragment.home;

import unnamed.AppEnvironment;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teldero.framework.frame.BaseFragment;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanChild;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanFamilyEntry;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanIntegralsContainer;
import com.selnerex.yuerushui_stu.mvp.ui.activity.collection.ActivityMyCollectionNew;
import com.selnerex.yuerushui_stu.mvp.ui.activity.experence.ActivityMyExperenceNew;
import com.selnerex.yuerushui_stu.mvp.ui.activity.growing.ActivityGrowingWebView;
import com.selnerex.yuerushui_stu.mvp.ui.activity.history.ActivityScanRecord;
import com.selnerex.yuerushui_stu.mvp.ui.activity.library.ActivityMyBookLibrary;
import com.selnerex.yuerushui_stu.mvp.ui.activity.message.ActivityMyMessage;
import com.selnerex.yuerushui_stu.mvp.ui.activity.point.ActivityPointRecord;
import com.selnerex.yuerushui_stu.mvp.ui.activity.publicbenefit.ActivityPublicBenefitRecord;
import com.selnerex.yuerushui_stu.mvp.ui.activity.space.ActivityMyAppointmentList;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.edit.ActivityUserInfoEdit;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.family.ActivityFamilyInfo;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.login.ActivityLoginNew;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.set.ActivityAbout;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.set.ActivitySetting;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.sign.ActivitySignIn;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.UserSession;
import unnamed.IntegralContract;
import unnamed.IntegralPresenter;
import unnamed.CommonUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.GuideController;
import unnamed.GuideBuilder;
import unnamed.HighlightParams;
import unnamed.HighlightShape;
import unnamed.GuideOverlay;
import unnamed.OnDrawListener;
import com.bumptech.glide.Glide;

public class FragmentHomeMy extends BaseFragment implements IntegralContract.View {
    @BindView(R.id.tv_before_login)
    TextView mTvBeforeLogin;
    @BindView(R.id.ll_after_login)
    LinearLayout mLlAfterLogin;
    @BindView(R.id.image_user)
    RoundedImageView mImageUser;
    @BindView(R.id.tv_userName)
    TextView mTvUserName;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.iv_my_set)
    ImageView mIvSet;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.ll_vip_container)
    LinearLayout mLlVipContainer;
    @BindView(R.id.tv_integrals)
    TextView mTvIntegrals;
    @BindView(R.id.tv_public_benefit)
    TextView mTvPublicBenefit;
    @BindView(R.id.tv_notes)
    TextView mTvNotes;
    @BindView(R.id.ll_login_integrals_container)
    LinearLayout mLlLoginIntegralsContainer;
    @BindView(R.id.tv_grade_benefit)
    TextView mTvGradeBenefit;
    /**
     * Non-null only between initView and onDestroyView; showGuide treats it as proof that the
     * bound views still exist.
     */
    Unbinder unbinder;
    /**
     * Assigned only through setPresenter, and dereferenced without a null check by updateUserInfo,
     * showGuide and onEventBus.
     */
    IntegralContract.Presenter presenter;
    
    
    /**
     * Child record from the latest successful showFamilyInfo.
     */
    private BeanChild child;
    /**
     * Kept so the highlight's click listener can remove the overlay before it navigates away.
     */
    private GuideController guide;
    /**
     * Fragment是否可见
     */
    boolean fragmentVisible = false;

    /**
     * Binding comes first because updateUserInfo writes to the views and showGuide checks
     * unbinder. The presenter must exist before updateUserInfo asks it for points. showGuide here
     * does nothing unless setUserVisibleHint already marked the fragment visible.
     */
    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        new IntegralPresenter(this);
        updateUserInfo();
        showGuide();
    }

    /**
     * Nulling unbinder makes later showGuide calls return early instead of touching released
     * views. Unregistering matches the register in initView, so EventBus stops delivering codes to
     * a fragment without views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        unbinder = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * fragmentVisible is only ever set to true and is never reset when the tab is hidden. The
     * showGuide call here covers a hint that arrives after initView, where the first attempt was
     * skipped; if it arrives before binding, the unbinder check stops it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(getUserVisibleHint()){
            fragmentVisible = true;
            showGuide();
        }
    }
    
    /**
     * Returns silently unless a user is logged in, views are bound and the fragment has been
     * visible. Each pass that gets through also reloads the points, so becoming visible refreshes
     * the counts.
     */
    private void showGuide(){
        if(UserSession.user == null || unbinder == null || !fragmentVisible) return;
        presenter.loadIntegrals(buildChildParams());
        
        // The highlight draws its own ring and handles its own click, which routes like the
        // settings icon but falls back to login when no user is present.
        GuideOverlay highlightOptions = new GuideOverlay.Builder()
                .setOnDrawListener(new OnDrawListener() {
                    @Override
                    public void onDraw(Canvas canvas, RectF r) {
                        Paint paint = new Paint();
                        paint.setColor(Color.WHITE);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(10);
                        paint.setPathEffect(new DashPathEffect(new float[]{20, 20}, 0));
                        // The radius is half the highlight width plus 10, so a 48-pixel-wide icon
                        // gets a dashed ring of radius 34 with a 10-pixel stroke centred on it.
                        canvas.drawCircle(r.centerX(), r.centerY(), r.width() / 2 + 10, paint);
                    }
                })
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(guide != null) guide.remove();
                        if(UserSession.user != null){
                            context.startActivity(new Intent(context, ActivitySetting.class));
                        }else{
                            ActivityLoginNew.start(context, 3);
                        }
                    }
                })
                .build();

        // Only the vertical position is converted between coordinate spaces. Subtracting the
        // root's screen y from the icon's screen y gives the icon's y inside rl_root. For example,
        // an icon at screen y 300 in a root at y 100 gives top 200 and bottom 200 plus the icon
        // height. The left and right bounds come straight from getLeft and getRight.
        int[] ll = new int[2];
        mIvSet.getLocationOnScreen(ll);
        int[] rEE = new int[2];
        mRlRoot.getLocationOnScreen(rEE);
        
        // The label together with alwaysShow(false) and setShowCount(1) is handed to the guide
        // library, which decides from them whether this page appears again.
        guide = GuideBuilder.with(this)
                .setLabel("guide2")
                .alwaysShow(false)
                .setShowCount(1)
                .addPage(HighlightParams.create()
                        .setCancelable(true)
                        .addHighlight(new RectF(mIvSet.getLeft(),
                                ll[1] - rEE[1],
                                mIvSet.getRight(),
                                ll[1] - rEE[1] + (mIvSet.getBottom() - mIvSet.getTop())),
                                HighlightShape.ShapeType.CIRCLE,
                                highlightOptions)
                        .setLayoutRes(R.layout.layout_guide_2))
                .show();
    }

    /**
     * UserSession.user is read at click time, so a logout between clicks sends the user to login.
     * Settings, about and the points record open without a login check. The vip and account-points
     * rows only show the look-forward toast.
     */
    @OnClick({R.id.image_user, R.id.tv_before_login, R.id.iv_my_message_notice, R.id.iv_my_set,
            R.id.ll_sign, R.id.rl_footprint, R.id.ll_vip_container, R.id.ll_collection, R.id
                    .ll_growing_my,
            R.id.rl_familyRecord_my, R.id.rl_readSpace_my, R.id.rl_accountIntegral_my, R.id.rl_about_us,
            R.id.iv_arrow_photo,R.id.rl_integrals_container,R.id.rl_public_benefit_container,
            R.id.rl_notes_container,R.id.ll_book_library})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_book_library:
                if(UserSession.user != null){
                    context.startActivity(new Intent(context, ActivityMyBookLibrary.class));
                }else{
                    ActivityLoginNew.start(context, 3);
                }
                break;
            case R.id.rl_notes_container:
                if(UserSession.user != null){
                    context.startActivity(new Intent(context, ActivityMyExperenceNew.class));
                }else{
                    ActivityLoginNew.start(context, 3);
                }
                break;
            case R.id.rl_public_benefit_container:
                if(UserSession.user != null){
                    ActivityPublicBenefitRecord.start(context);
                }else{
                    ActivityLoginNew.start(context, 3);
                }
                break;
            case R.id.image_user:
            case R.id.iv_arrow_photo:
                //个人资料
                if(UserSession.user != null){
                    context.startActivity(new Intent(context, ActivityUserInfoEdit.class));
                }else{
                    ActivityLoginNew.start(context, 3);
                }
                break;

            case R.id.tv_before_login:
                //登录/注册
                ActivityLoginNew.start(context, 3);
                break;

            case R.id.iv_my_message_notice:
                //我的消息
                if(UserSession.user != null){
                    context.startActivity(new Intent(context, ActivityMyMessage.class));
                }else{
                    ActivityLoginNew.start(context, 3);
                }
                break;

            case R.id.iv_my_set:
                //设置
                context.startActivity(new Intent(context, ActivitySetting.class));
                break;

            case R.id.ll_vip_container:
                //vip会员
                showToast(getResources().getString(R.string.str_look_forward_to));
                break;

            case R.id.ll_sign:
                //签到
                if(UserSession.user != null){
                    context.startActivity(new Intent(context, ActivitySignIn.class));
                }else{
                    ActivityLoginNew.start(context, 3);
                }
                break;

            case R.id.rl_footprint:
                //我的足迹
                if(UserSession.user != null){
                    context.startActivity(new Intent(context, ActivityScanRecord.class));
                }else{
                    ActivityLoginNew.start(context, 3);
                }
                break;

            case R.id.ll_collection:
                //我的收藏
                if(UserSession.user != null){
                    context.startActivity(new Intent(context, ActivityMyCollectionNew.class));
                }else{
                    ActivityLoginNew.start(context, 3);
                }
                break;

            case R.id.ll_growing_my:
                //我的成长
                if(UserSession.user != null){
                    // The growth page is a server page addressed by child id; for childrenId 42
                    // the URL ends in /growthDynamics.html?childrenId=42.
                    ActivityGrowingWebView.start(context, AppEnvironment.serverUrl + "/growthDynamics.html?childrenId="+UserSession.user.getChildrenId());
                }else{
                    ActivityLoginNew.start(context, 3);
                }
                break;

            case R.id.rl_familyRecord_my:
                //家庭档案
                if(UserSession.user != null){
                    ActivityFamilyInfo.start(context);
                }else{
                    ActivityLoginNew.start(context, 3);
                }
                break;

            case R.id.rl_readSpace_my:
                //我的阅读空间
                if(UserSession.user != null){
                    context.startActivity(new Intent(context, ActivityMyAppointmentList.class));
                }else{
                    ActivityLoginNew.start(context, 3);
                }
                break;

            case R.id.rl_accountIntegral_my:
                //账户积分
                showToast(getResources().getString(R.string.str_look_forward_to));
                break;

            case R.id.rl_about_us:
                //关于我们
                context.startActivity(new Intent(context, ActivityAbout.class));
                break;
                
            case R.id.rl_integrals_container:
                ActivityPointRecord.start(context);
                break;
        }
    }

    /**
     * Toggles the two panels as a pair: logged in shows the profile and points block and hides the
     * prompt and vip row, and logged out does the reverse. The points request is sent before the
     * views are filled, but its answer only lands later in showIntegrals.
     */
    private void updateUserInfo() {
        if (UserSession.user != null) {
            presenter.loadIntegrals(buildChildParams());
            //已经登录
            mLlAfterLogin.setVisibility(View.VISIBLE);
            mTvBeforeLogin.setVisibility(View.GONE);
            mLlVipContainer.setVisibility(View.GONE);
            mLlLoginIntegralsContainer.setVisibility(View.VISIBLE);

            Glide.with(this)
                    .load(UserSession.user.getUserAvatarUrl())
                    .apply(CommonUtils.imageOptions())
                    .into(mImageUser);
            mTvUserName.setText(UserSession.user.getChildrenName());
            // The age is shown with the 岁 suffix, so 7 becomes 7岁.
            mTvAge.setText(UserSession.user.getAge() + "岁");
        } else {
            mLlAfterLogin.setVisibility(View.GONE);
            mTvBeforeLogin.setVisibility(View.VISIBLE);
            mLlVipContainer.setVisibility(View.VISIBLE);
            mLlLoginIntegralsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_my;
    }

    @Override
    public void showLoading(boolean active) {

    }

    @Override
    public void setPresenter(IntegralContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Builds a one-entry map such as {childrenId=42}. It dereferences UserSession.user, and both
     * callers check it for null first.
     */
    private Map<String, Object> buildChildParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("childrenId", UserSession.user.getChildrenId());
        return params;
    }

    /**
     * Runs on the main thread because the reply updates views. Any Integer posted on the bus
     * arrives here, and only 8 triggers a family reload, whose result comes back through
     * showFamilyInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Integer eventCode){
        if(eventCode == 8){
            //刷新家庭档案
            presenter.loadIntegralFamily(UserSession.user.getUserId());
        }
    }




    /**
     * Failures are ignored without a toast, unlike showIntegrals. On success the avatar and age
     * are replaced from the child record, while the name set by updateUserInfo stays.
     */
    @Override
    public void showFamilyInfo(boolean success, BeanFamilyEntry res, String error) {
        if(success && res != null){
            child = res.children;
            Glide.with(this)
                    .load(child.photoUrl)
                    .apply(CommonUtils.imageOptions())
                    .into(mImageUser);
            mTvAge.setText(child.age + "岁");
        }
    }

    /**
     * A failure shows the error as a toast, and success with a null result changes nothing.
     */
    @Override
    public void showIntegrals(boolean success, BeanIntegralsContainer res, String error) {
        if(success){
            if(res != null){
                //积分
                if(TextUtils.isEmpty(res.userTitle)){
                    mTvGradeBenefit.setVisibility(View.GONE);
                }else{
                    if(mTvGradeBenefit.getVisibility() == View.GONE) mTvGradeBenefit.setVisibility(View.VISIBLE);
                    mTvGradeBenefit.setText(res.userTitle);
                }
                
                // Concatenating with an empty string turns each count into text, which keeps a
                // bare int away from the setText overload that takes a string resource id.
                mTvIntegrals.setText("" + res.pointsNum);
                mTvPublicBenefit.setText("" + res.publicBenefitTime);
                mTvNotes.setText(""+res.perceptionCount);
            }
        }else{
            showToast(error);
        }
    }
}

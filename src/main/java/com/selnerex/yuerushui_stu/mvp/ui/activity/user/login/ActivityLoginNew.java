/*
 * Android login screen with two modes: account plus password, and phone plus SMS verification
 * code, which the isPasswordLogin flag switches between. onCreate binds the views, attaches text
 * watchers and then pre-fills the fields from UserCache, and builds a LoginPresenter, while the
 * presenter field itself is filled only through setPresenter. Button clicks validate the input and
 * call the presenter, and its answers come back through the LoginContract.View2 callbacks. On
 * success those callbacks store the user and cookie in UserCache and the UserHolder statics,
 * register a push alias and open ActivityHome. A first-login flag from PreferenceCache makes the
 * screen open in verification mode until some login succeeds.
 */
package com.selnerex.yuerushui_stu.mvp.ui.activity.user.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.teldero.framework.frame.BaseActivity;
import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanUser;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanVerificationUser;
import com.selnerex.yuerushui_stu.mvp.ui.activity.home.ActivityHome;

import unnamed.UserHolder;
import unnamed.LoginContract;
import unnamed.LoginPresenter;
import unnamed.PreferenceCache;
import unnamed.VerifyCodeTimer;
import unnamed.UserCache;
import unnamed.NetworkUtils;
import unnamed.PhoneUtils;

/**
 * Login activity acting as the view side of LoginContract; all network work goes through the
 * presenter and results arrive via the on*Result callbacks.
 */
public class ActivityLoginNew extends BaseActivity implements LoginContract.View2 {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_login_account)
    EditText mEtLoginAccount;
    @BindView(R.id.iv_clear_account)
    ImageView mIvClearAccount;
    @BindView(R.id.et_login_password)
    EditText mEtLoginPassword;
    @BindView(R.id.iv_eye)
    ImageView mIvEye;
    @BindView(R.id.tv_password_forget)
    TextView mTvPasswordForget;
    @BindView(R.id.btn_login)
    TextView mBtnLogin;
    @BindView(R.id.tv_declaration)
    TextView mTvDeclaration;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.et_login_phone)
    EditText mEtLoginPhone;
    @BindView(R.id.iv_clear_phone)
    ImageView mIvClearPhone;
    @BindView(R.id.tv_get_verification)
    TextView mTvGetVerification;
    @BindView(R.id.et_verification)
    EditText mEtVerification;
    @BindView(R.id.ll_verification_container)
    LinearLayout mLlVerificationContainer;
    @BindView(R.id.ll_password_container)
    LinearLayout mLlPasswordContainer;
    @BindView(R.id.tv_login_change)
    TextView mTvLoginChange;
    @BindView(R.id.ll_login_container)
    LinearLayout llLoginContainer;


    /**
     * Assigned only in setPresenter; every login and send-code path dereferences it, so it must be
     * set before the user can tap.
     */
    private LoginContract.Presenter presenter;
    /**
     * Obtained in bindViews; holds the saved user, login state and cookie written on successful
     * login.
     */
    private UserCache userCache;

    /**
     * Holds the first-login flag read in bindViews and cleared by resetLoginFlag.
     */
    private PreferenceCache loginStateCache;

    /**
     * Tracks whether the password field currently shows plain text; flipped only by
     * togglePasswordVisibility.
     */
    boolean passwordVisible = false;

    /**
     * True for account/password mode, false for phone/verification mode; decides which login
     * method the login button calls.
     */
    boolean isPasswordLogin = true;

    /**
     * Tab position handed to ActivityHome.launch; -1 when the starter passed none.
     */
    private int position = -1;
    /**
     * When true, the back button launches ActivityHome instead of just finishing.
     */
    private boolean isCurrentPage = false;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Opens the login screen with a home position only; is_current_page is absent, so back simply
     * finishes.
     */
    public static void start(Context context, int position){
        Intent intent = new Intent(context,ActivityLoginNew.class);
        intent.putExtra("position",position);
        context.startActivity(intent);
    }

    /**
     * Same as start but also sets is_current_page, which makes back route to ActivityHome at the
     * given position.
     */
    public static void startWithCurrentPage(Context context, int position, boolean isCurrentPage){
        Intent intent = new Intent(context,ActivityLoginNew.class);
        intent.putExtra("position",position);
        intent.putExtra("is_current_page",isCurrentPage);
        context.startActivity(intent);
    }

    /**
     * Single ButterKnife click handler for all eight clickable views, dispatched by view id.
     */
    @OnClick({R.id.iv_back,R.id.iv_clear_account,R.id.iv_eye,R.id.tv_password_forget,R.id.btn_login,
            R.id.iv_clear_phone,R.id.tv_get_verification,R.id.tv_login_change})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.iv_back:
                // Leaving via back is blocked with a toast when neither network check passes, so
                // the user stays on this screen offline.
                if (!NetworkUtils.isNetworkAvailable() && !NetworkUtils.isMobileAvailable()){
                    showToast("请检查网络连接");
                    return;
                }
                // Blanks the session id on the way out when no user is logged in.
                if (UserHolder.currentUser == null){
                    UserHolder.sessionId = "";
                }
                if (isCurrentPage) {
                    ActivityHome.launch(this, position);
                } else {
                    finish();
                }
                break;
            case R.id.iv_clear_account:
                clearAccount();
                break;
            case R.id.iv_clear_phone:
                clearPhone();
                break;
            case R.id.tv_get_verification:
                sendVerificationCode();
                break;
            case R.id.iv_eye:
                togglePasswordVisibility();
                break;
            case R.id.tv_password_forget:
                forgetPassword();
                break;
            case R.id.btn_login:
                // Login attempts are refused offline before any input validation runs.
                if (!NetworkUtils.isNetworkAvailable() && !NetworkUtils.isMobileAvailable()){
                    showToast("请检查网络连接");
                    return;
                }
                // The current mode picks the validation and presenter call; the two modes use
                // different fields.
                if (isPasswordLogin){
                    loginByPassword();
                } else {
                    loginByVerification();
                }
                break;
            case R.id.tv_login_change:
                switchLoginMode();
                break;
        }
    }

    /**
     * Order matters: ButterKnife.bind must run before any field use, and the watchers are added
     * before bindViews so its setText calls on the saved account and password fire them and set
     * the clear icon and button state.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode keeps the layout size fixed; adjustScrollForKeyboard then scrolls the root
        // itself to keep the login button visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_login_new);
        ButterKnife.bind(this);

        addTextWatchers();
        adjustScrollForKeyboard(mRlRoot,mBtnLogin);
        bindViews();
        position = getIntent().getIntExtra("position", -1);
        isCurrentPage = getIntent().getBooleanExtra("is_current_page", false);
        initDeclaration();
        // The presenter instance is not stored here; the field is populated via setPresenter.
        new LoginPresenter(this);
    }

    /**
     * No client-side checks here; the text watchers already keep the button disabled unless both
     * phone and code are non-empty.
     */
    private void loginByVerification() {
        presenter.verifyAccount(mEtLoginPhone.getText().toString().trim(),mEtVerification.getText().toString().trim());
    }

    @Override
    public void showLoading(boolean isLoading) {
        showLoading2(isLoading);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * On success the user id becomes the push alias, the first-login flag is cleared, and the
     * user, login flag and cookie are persisted before the home screen opens and this activity
     * finishes.
     */
    @Override
    public void onLoginResult(boolean success, BeanUser user, String message, String cookie) {
        if (success){
            setJPushAlias(""+user.getUserId());
            resetLoginFlag();
            // Stores the typed, trimmed password on the user so bindViews can pre-fill it next
            // time.
            user.setPassword(mEtLoginPassword.getText().toString().trim());
            userCache.saveUser(user);
            userCache.setLogin(true);
            userCache.saveCookie(cookie);
            UserHolder.setCurrentUser(user);
            // The cookie doubles as the in-memory session id used elsewhere through UserHolder.
            UserHolder.sessionId = cookie;
            ActivityHome.launch(this, position);
            finish();
        } else {
            showToast(message);
        }
    }

    /**
     * Handles three success cases: a null user does nothing; an existing account logs in like
     * onLoginResult; a new account only keeps the cookie and goes to ActivityLoginPerfectInfo.
     */
    @Override
    public void onVerificationResult(boolean success, BeanVerificationUser user, String message, String cookie) {
        if (success){
            if (user != null){
                resetLoginFlag();
                // For an existing account with a null userInfo nothing further happens, though the
                // first-login flag has already been cleared.
                if (user.isExisted()){
                    BeanUser userInfo = user.getUserInfo();
                    if (userInfo != null){
                        setJPushAlias(""+userInfo.getUserId());
                        userCache.saveUser(userInfo);
                        userCache.setLogin(true);
                        userCache.saveCookie(cookie);
                        UserHolder.setCurrentUser(userInfo);
                        UserHolder.sessionId = cookie;
                        ActivityHome.launch(this, position);
                        finish();
                    }
                } else {
                    // New accounts get a session cookie but no saved user or login flag, and this
                    // screen is not finished, so back returns here.
                    userCache.saveCookie(cookie);
                    UserHolder.sessionId = cookie;
                    ActivityLoginPerfectInfo.launch(this,mEtLoginPhone.getText().toString().trim());
                }
            }
        } else {
            showToast(message);
        }
    }

    @Override
    public void onVerificationCodeSent(boolean success, String message) {
        if (success){
            // Starts a 60 000 ms countdown ticking every 1 000 ms on the send-code text view; each
            // successful send creates a fresh timer.
            VerifyCodeTimer codeTimer = new VerifyCodeTimer(60 * 1000,1000,mTvGetVerification);
            codeTimer.start();
        } else {
            showToast(message);
        }
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Chooses the starting mode: a first login shows the verification container, otherwise the
     * password container with the cached account and password filled in.
     */
    private void bindViews(){
        loginStateCache = PreferenceCache.getInstance(this);
        boolean isFirst = loginStateCache.isFirstLogin();

        userCache = UserCache.getInstance(this);
        BeanUser user = userCache.getUser();

        // Verification mode is forced on first login; with fresh empty fields the button ends up
        // disabled.
        if (isFirst){
            isPasswordLogin = false;
            mTvLoginChange.setText(getResources().getString(R.string.str_login_name_password));
            mLlPasswordContainer.setVisibility(View.GONE);
            mLlVerificationContainer.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(mEtLoginPhone.getText()) || TextUtils.isEmpty(mEtVerification.getText())){
                mBtnLogin.setEnabled(false);
            } else {
                mBtnLogin.setEnabled(true);
            }
        } else {
            mLlPasswordContainer.setVisibility(View.VISIBLE);
            mLlVerificationContainer.setVisibility(View.GONE);

            if (isPasswordLogin){
                // Only disables here; enabling is left to the watchers, which fire when the saved
                // values are set below.
                if (TextUtils.isEmpty(mEtLoginAccount.getText()) || TextUtils.isEmpty(mEtLoginPassword.getText())){
                    mBtnLogin.setEnabled(false);
                }
            } else {
                if(TextUtils.isEmpty(mEtLoginPhone.getText()) || TextUtils.isEmpty(mEtVerification.getText())){
                    mBtnLogin.setEnabled(false);
                }
            }

            // The cached mobile fills the account field and the cursor is placed at its end.
            if (user != null) {
                mEtLoginAccount.setText(user.getMobile());
                mEtLoginPassword.setText(user.getPassword());
                mEtLoginAccount.setSelection(mEtLoginAccount.getText().length());
            }
            // The clear icon is shown only when the account field has text.
            if (!TextUtils.isEmpty(mEtLoginAccount.getText())) {
                mIvClearAccount.setVisibility(View.VISIBLE);
            } else {
                mIvClearAccount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * After any successful login the next opening of this screen starts in password mode.
     */
    private void resetLoginFlag() {
        loginStateCache.setFirstLogin(false);
    }

    /**
     * Checks run in order and stop at the first failure: empty account, empty password, account
     * shorter than 11, an 11-character account failing PhoneUtils.isValidPhone, then password
     * length outside 6 to 18. Example: account "1380013800" (10 chars) stops at the 11-digit
     * toast; a 5-character password stops at the length toast.
     */
    private void loginByPassword(){
        // 登陆
        String pwd = mEtLoginPassword.getText().toString().trim();
        String beanLogin = mEtLoginAccount.getText().toString().trim();
        if (TextUtils.isEmpty(beanLogin)) {
            showToast("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        if (beanLogin.length() < 11) {
            showToast("账号为11位手机号");
            return;
        }
        if (beanLogin.length() == 11
                && !PhoneUtils.isValidPhone(beanLogin)) {
            showToast("手机号格式错误");
            return;
        }
        if (!TextUtils.isEmpty(pwd)) {
            if (pwd.length() < 6
                    || pwd.length() > 18) {
                showToast("密码长度为6-18位");
                return;
            }
        }
        // Trimmed values go to the presenter; the outcome comes back in onLoginResult.
        presenter.login(beanLogin,pwd);
    }

    /**
     * HideReturnsTransformationMethod shows the text in plain form; swapping the transformation
     * moves the cursor, so it is put back at the end when there is text.
     */
    private void togglePasswordVisibility(){
        if (passwordVisible){
            passwordVisible = false;
            mIvEye.setImageResource(R.drawable.icon_eye_close);
            mEtLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            passwordVisible = true;
            mIvEye.setImageResource(R.drawable.icon_eye_open);
            mEtLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        if (!TextUtils.isEmpty(mEtLoginPassword.getText())) {
            mEtLoginPassword.setSelection(mEtLoginPassword.getText().length());
        }
    }

    /**
     * Flips the mode, swaps the visible container, sets the toggle label to the other mode and
     * recomputes the button state for the newly shown fields.
     */
    private void switchLoginMode() {
        if (isPasswordLogin){
            isPasswordLogin = false;
            mTvLoginChange.setText(getResources().getString(R.string.str_login_name_password));
            mLlPasswordContainer.setVisibility(View.GONE);
            mLlVerificationContainer.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(mEtLoginPhone.getText()) || TextUtils.isEmpty(mEtVerification.getText())){
                mBtnLogin.setEnabled(false);
            } else {
                mBtnLogin.setEnabled(true);
            }
        } else {
            isPasswordLogin = true;
            mTvLoginChange.setText(getResources().getString(R.string.str_login_name_verification));
            mLlPasswordContainer.setVisibility(View.VISIBLE);
            mLlVerificationContainer.setVisibility(View.GONE);

            // Mirrors the password watcher's rule: the password must be at least 6 characters for
            // the button to enable.
            if (TextUtils.isEmpty(mEtLoginAccount.getText()) || TextUtils.isEmpty(mEtLoginPassword.getText())
                    || mEtLoginPassword.getText().length() < 6){
                mBtnLogin.setEnabled(false);
            } else {
                mBtnLogin.setEnabled(true);
            }
        }
    }

    /**
     * Passes the raw, untrimmed account text and the constant 1 to ActivityFindPassword.
     */
    private void forgetPassword(){
        ActivityFindPassword.launch(ActivityLoginNew.this,mEtLoginAccount.getText().toString(),1);
    }

    /**
     * Validates the phone, then asks for confirmation in a dialog; the presenter sends the code
     * only when the positive button is tapped, and the reply arrives in onVerificationCodeSent.
     */
    private void sendVerificationCode() {
        if (TextUtils.isEmpty(mEtLoginPhone.getText())){
            showToast("请输入手机号");
        } else if (!PhoneUtils.isValidPhone(mEtLoginPhone.getText().toString())){
            showToast("手机号格式错误");
        } else {
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle("发送短信")
                    .setMessage("我们将把验证码发送到以下号码：\n+86:"+mEtLoginPhone.getText().toString().trim())
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The number is read again at tap time, trimmed, so edits made while
                            // the dialog is open are not possible but trailing spaces are dropped.
                            presenter.sendCode(mEtLoginPhone.getText().toString().trim());
                        }
                    })
                    .create();

            dialog.show();
        }
    }

    /**
     * Clearing the phone also clears the code; both setText calls fire the watchers, which hide
     * the clear icon and disable the button.
     */
    private void clearPhone() {
        if (!TextUtils.isEmpty(mEtLoginPhone.getText())){
            mEtLoginPhone.setText("");
            mEtVerification.setText("");
        }
    }

    /**
     * Clearing the account also clears the password, and the watchers then disable the button.
     */
    private void clearAccount(){
        if (!TextUtils.isEmpty(mEtLoginAccount.getText())) {
            mEtLoginAccount.setText("");
            mEtLoginPassword.setText("");
        }
    }

    /**
     * Four watchers share mBtnLogin; each decides from its own pair of fields only, not from
     * isPasswordLogin, so whichever field changed last sets the button state.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void addTextWatchers(){
        // 监控账号输入变化
        mEtLoginAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon only while the account has text, touching visibility only
                // when it actually changes.
                if (TextUtils.isEmpty(s)) {
                    if (mIvClearAccount.getVisibility() == View.VISIBLE) {
                        mIvClearAccount.setVisibility(View.GONE);
                    }
                } else {
                    if (mIvClearAccount.getVisibility() == View.GONE) {
                        mIvClearAccount.setVisibility(View.VISIBLE);
                    }
                }
                // Example: account non-empty with password "12345" disables the button; "123456"
                // enables it. The 18-character limit is left to loginByPassword.
                if (!TextUtils.isEmpty(s.toString())
                        && !TextUtils.isEmpty(mEtLoginPassword.getText())
                        && mEtLoginPassword.getText().length() >= 6) {
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setEnabled(false);
                }
            }
        });
        // 监控密码输入变化
        mEtLoginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the account watcher, evaluated from the password side.
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length() >= 6 && !TextUtils.isEmpty(mEtLoginAccount.getText())) {
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setEnabled(false);
                }
            }
        });

        mEtLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear-phone icon only while the phone field has text.
                if (TextUtils.isEmpty(s)) {
                    if (mIvClearPhone.getVisibility() == View.VISIBLE) {
                        mIvClearPhone.setVisibility(View.GONE);
                    }
                } else {
                    if (mIvClearPhone.getVisibility() == View.GONE) {
                        mIvClearPhone.setVisibility(View.VISIBLE);
                    }
                }
                // Verification mode needs only both fields non-empty; phone format is checked when
                // sending the code.
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(mEtVerification.getText())) {
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setEnabled(false);
                }
            }
        });

        mEtVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule evaluated from the code side.
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(mEtLoginPhone.getText())) {
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setEnabled(false);
                }
            }
        });

    }

    /**
     * Builds the agreement line as plain text plus two clickable spans joined by a connector;
     * LinkMovementMethod is required for ClickableSpan to receive taps.
     */
    private void initDeclaration() {
        mTvDeclaration.setText("登录代表您同意示例应用");
        SpannableString ss = new SpannableString("《用户注册协议》");
        ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Span text uses the primary color, no underline and a white background instead of
                // the default link style.
                ds.setColor(getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
                ds.bgColor = Color.parseColor("#ffffff");
            }

            @Override
            public void onClick(View widget) {
            }
        }, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvDeclaration.append(ss);
        mTvDeclaration.append("和");
        SpannableString spanStr = new SpannableString("《隐私政策》");
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
                ds.bgColor = Color.parseColor("#ffffff");
            }

            @Override
            public void onClick(View widget) {
            }
        }, 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvDeclaration.append(spanStr);
        mTvDeclaration.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * True until the first scroll after the keyboard opens; reset each time the keyboard closes.
     */
    private boolean scrollPending = true;

    // Scrolls the root so the given child stays visible above the soft keyboard.
    private void adjustScrollForKeyboard(final View rootView, final View visibleChild) {
        // Runs on every layout pass, so it follows keyboard show and hide as well as later layout
        // changes while the keyboard stays up.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                // Keyboard height is the part of the root view below the visible frame. Example:
                // height 1920 and r.bottom 1100 give 820, which exceeds 1920 / 4 = 480, so the
                // keyboard counts as open.
                int keypadHeight = screenHeight - r.bottom;
                if (keypadHeight > screenHeight / 4) {
                    if (scrollPending) {
                        // We have to scroll the visible child into view.
                        int[] rootLoc = new int[2];
                        visibleChild.getLocationInWindow(rootLoc);
                        // Scrolls so the child's bottom meets the visible frame's bottom. Example:
                        // child top 1500, height 120, r.bottom 1100 gives a scroll of 520.
                        int scrollValue = rootLoc[1] + visibleChild.getHeight() - r.bottom;
                        rootView.scrollTo(0,scrollValue);
                        scrollPending = false;
                    } else {
                        // Resetting the scroll first makes getLocationInWindow report the
                        // unscrolled position, so the scroll value does not add onto the previous
                        // one.
                        rootView.scrollTo(0,0);
                        int[] rootLoc = new int[2];
                        visibleChild.getLocationInWindow(rootLoc);
                        int scrollValue = rootLoc[1] + visibleChild.getHeight() - r.bottom;
                        rootView.scrollTo(0,scrollValue);
                    }

                } else {
                    // Keyboard closed or small: restore the original position and arm the next
                    // first-scroll.
                    rootView.scrollTo(0,0);
                    scrollPending = true;
                }
            }
        });
    }

    /**
     * Registers the decimal user id as the push alias with sequence 1000, and resumes push
     * delivery if it had been stopped.
     */
    private void setJPushAlias(String alias) {
        JPushInterface.setAlias(getApplicationContext(), 1000, alias);
        if(JPushInterface.isPushStopped(getApplicationContext())){
            JPushInterface.resumePush(getApplicationContext());
        }
    }

}

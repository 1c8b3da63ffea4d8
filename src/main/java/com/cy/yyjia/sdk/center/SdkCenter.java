/*
 * Single SDK entry point that a game drives from its activity lifecycle. init reads the game id,
 * channel and debug flag from manifest meta-data, then asynchronously requests server settings and
 * copies them into a static ConfigInfo before telling the init listener. onCreate records the
 * current activity and binds the float ball service, onResume and onPause show and hide the ball
 * through SdkManager, and exitGame tears the service down. Login, pay, real-name and debug flows
 * open activities or dialogs on the stored activity, so both init and onCreate must run before
 * them.
 */
package com.cy.yyjia.sdk.center;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.webkit.WebView;

import com.cy.yyjia.sdk.activity.LoginActivity;
import com.cy.yyjia.sdk.activity.SdkPayActivity;
import com.cy.yyjia.sdk.activity.WebViewToActivity;
import com.cy.yyjia.sdk.bean.BaseInfo;
import com.cy.yyjia.sdk.bean.FloatBallInfo;
import com.cy.yyjia.sdk.bean.PayInfo;
import com.cy.yyjia.sdk.bean.SdkInitInfo;
import com.cy.yyjia.sdk.constants.ConfigInfo;
import com.cy.yyjia.sdk.constants.Globals;
import com.cy.yyjia.sdk.dialog.DebugDialog;
import com.cy.yyjia.sdk.dialog.ExitDialog;
import com.cy.yyjia.sdk.dialog.RealNameDialog;
import com.cy.yyjia.sdk.dialog.SubsidiaryMgrDialog;
import com.cy.yyjia.sdk.floatball.FloatViewService;
import com.cy.yyjia.sdk.http.HttpClient;
import com.cy.yyjia.sdk.http.result.CodeDataResult;
import com.cy.yyjia.sdk.http.result.CodeMsgResult;
import com.cy.yyjia.sdk.interfaces.SdkListener;
import com.cy.yyjia.sdk.js.SdkJs;
import com.cy.yyjia.sdk.listener.ChangePasswordListener;
import com.cy.yyjia.sdk.listener.ExitGameListener;
import com.cy.yyjia.sdk.listener.ExtraListener;
import com.cy.yyjia.sdk.listener.InitListener;
import com.cy.yyjia.sdk.listener.LoginListener;
import com.cy.yyjia.sdk.listener.LogoutListener;
import com.cy.yyjia.sdk.listener.PayListener;
import com.cy.yyjia.sdk.model.HttpModel;
import com.cy.yyjia.sdk.model.HttpResultModel;
import com.cy.yyjia.sdk.model.SPModel;
import com.cy.yyjia.sdk.utils.LogUtils;
import com.cy.yyjia.sdk.utils.ResourceUtils;
import com.cy.yyjia.sdk.utils.ToastUtils;
import com.cy.yyjia.sdk.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SdkCenter implements SdkListener {

    /**
     * Request code for which onRequestPermissionsResult sorts the results into granted and denied.
     */
    private static final int PERMISSION_CODE = 10002;
    /**
     * Static, so it is shared by every use of the singleton. init replaces it with a new object,
     * and the init success callback fills it.
     */
    private static ConfigInfo configInfo;
    /**
     * Set true only when the init response parses. exitGame, logout and onDestroy clear it, and
     * showFloatView requires it.
     */
    public boolean isInit = false;
    private String baseHostName;
    /**
     * Set by onCreate. Every dialog, toast and activity launch uses it, so it is null until
     * onCreate runs.
     */
    private Activity mActivity;
    private ChangePasswordListener mChangePasswordListener;
    private String mChannelId;
    /**
     * Set by init and used for binding the service and reading stored account data.
     */
    private Context mContext;
    private ExitGameListener mExitGameListener;
    private ExtraListener mExtraListener;
    private int mGameId;
    private InitListener mInitListener;
    private LoginListener mLoginListener;
    private LogoutListener mLogoutListener;
    private String mediatorPkgName;
    private PayListener mPayListener;
    private SdkInitInfo mSdkInitInfo;
    private boolean mVerticalScreen;
    private FloatViewService mFloatViewService; //悬浮球服务类
    /**
     * Becomes 1 once bindService returns in startService and 0 when exit unbinds. showFloatView
     * requires 1.
     */
    private int isConnectionService = 0; //是否绑定服务

    /**
     * 悬浮球服务连接
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        //服务连接
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // mActivity is set in onCreate just before bindService, so it is already available
            // when this callback hands it to the service.
            mFloatViewService = ((FloatViewService.FloatViewServiceBinder) service).getService();
            LogUtils.D("onServiceConnected");
            mFloatViewService.init(mActivity);
        }

        //服务断开
        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.D("onServiceDisconnected");
            // Clearing the field makes showFloatView and hideFloatView skip the ball and lets
            // startService bind again.
            mFloatViewService = null;
        }
    };

    /**
     * 单例类的静态内部类实现
     */
    private final static class SingletonHolder {
        /**
         * The holder class loads on the first getInstance call, so the instance is created lazily,
         * and JVM class initialization guarantees there is only one.
         */
        private static final SdkCenter INSTANCE = new SdkCenter();
    }

    /**
     * 卸载SDK
     */
    private void exit(Activity activity) {
        LogUtils.D("exit");
        try {
            // With a live service, the ball is removed and the service stopped before unbinding.
            // Either branch unbinds and resets the bind flag.
            if (mFloatViewService != null) {
                LogUtils.D("exit222");
                mFloatViewService.destroyFloat(activity);
                mFloatViewService.stopSelf();
                mFloatViewService = null;
                mContext.unbindService(mServiceConnection);
                isConnectionService = 0;
            } else {
                LogUtils.D("exit3333");
                mFloatViewService = null;
                mContext.unbindService(mServiceConnection);
                isConnectionService = 0;
            }
            isInit = false;
        } catch (Exception e) {
            LogUtils.D("exit:" + e.toString());
        }
    }

    public static SdkCenter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取SDK初始化参数
     */
    private void requestLoginKeyParam() {
        LogUtils.D("---requestLoginKeyParam----");
        // Asynchronous: init returns before this callback runs, and the init listener learns the
        // outcome only here.
        HttpModel.initSDK(mContext,  new CodeDataResult() { //访问初始化接口绑定回调接口
            @Override
            public void onError(int code, String result, Exception e) {
                // The server message is shown as a toast and passed to the init listener, so
                // setInitListener and onCreate must come before init.
                ToastUtils.showShortToast(mActivity, result);
                mInitListener.onError(result);
            }

            @Override
            public void onSuccess(String result) {
                mSdkInitInfo = HttpResultModel.parseSdkInitResult(result);//解析初始化接口返回结果
                // A null parse result is reported as a data error, and isInit stays false.
                if (mSdkInitInfo == null) {
                    mInitListener.onError(ResourceUtils.getStringByString(mActivity, "yyj_sdk_return_data_error_from_server"));//服务器返回数据异常
                } else {
                    isInit = true;
                    BaseInfo baseInfo = mSdkInitInfo.getBaseInfo();
                    FloatBallInfo floatBallInfo = baseInfo.getFloatBallInfo();
                    // Copies lists and flags into the shared config, which realNameAuthentication
                    // later reads through getConfigInfo. isUpdate and updateUrl are not copied.
                    configInfo.setMobileAreaList(mSdkInitInfo.getMobileAreas());
                    configInfo.setFloatBall(floatBallInfo);
                    configInfo.setLoginTypeList(mSdkInitInfo.getLoginTypes());
                    configInfo.setShareTypeList(mSdkInitInfo.getShareTypes());
                    configInfo.setPayTypeList(mSdkInitInfo.getPayTypes());
                    configInfo.setQuickReg(baseInfo.getQuickReg());
                    configInfo.setAutoPass(baseInfo.getAutoPass());
                    configInfo.setNotice(baseInfo.getNotice());
                    configInfo.setBindPhone(baseInfo.getBindPhone());
                    configInfo.setBindAuthentication(baseInfo.getBindAuthentication());
                    configInfo.setAgreement(mSdkInitInfo.getAgreement());
                    configInfo.setPrivacyPolicy(mSdkInitInfo.getPrivacyPolicy());
                    configInfo.setPrivacyTerms(mSdkInitInfo.getPrivacyTerms());
                    configInfo.setNoticeUrl(baseInfo.getNoticeUrl());
                    // The listener hears of success only after every value has been copied.
                    mInitListener.onSuccess();

                }
            }
        });
    }

    /**
     * 悬浮球服务开启
     */
    private void startService() {
        LogUtils.D("startService");
        LogUtils.D("mContext ===" + mContext);
        // Binds only when no service is held, so a repeated onCreate while connected does not bind
        // again. BIND_AUTO_CREATE creates the service if it is not running.
        if (mFloatViewService == null) {
            try {
                Intent intent = new Intent(mContext, FloatViewService.class);
                mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
                // Set as soon as the bind call returns without throwing, before the connection
                // callback arrives.
                isConnectionService = 1;
            } catch (Exception e) {
                LogUtils.D("startService err" + e.toString());
            }
        }
    }

    @Override
    public void addJavaScript(WebView mWebView) {
        // Exposes an SdkJs bound to the stored activity to page scripts under the name "SDK".
        mWebView.addJavascriptInterface(new SdkJs(mActivity), "SDK");
    }

    public boolean checkPermission(String[] permissions) {
        // Stops at the first permission not granted, so later entries are not checked.
        for (String permission : permissions) {
            // An empty array returns true.
            if (ActivityCompat.checkSelfPermission(this.mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void exitDialog() {
        LogUtils.D("exitDialog");

        // Builds a new dialog on each call and shows it on the stored activity.
        ExitDialog exitDialog = new ExitDialog();
        exitDialog.show(mActivity);
    }

    @Override
    public void exitGame(Activity activity) {
        LogUtils.D("exitGame");
        // exit removes and stops the float ball service, unbinds it and clears isInit.
        exit(activity);
    }

    /**
     * Looks up data stored for the current user name. The name is read through mContext and the
     * age through mActivity, so both init and onCreate must have run.
     */
    public String getAge() {
        String userName = SPModel.getUserName(mContext);
        return SPModel.getAge(mActivity, userName);
    }

    public boolean getAuthentication() {
        String userName = SPModel.getUserName(mContext);
        return SPModel.isAuthentication(mActivity, userName);
    }

    public ChangePasswordListener getChangePasswordListener() {
        return this.mChangePasswordListener;
    }

    @Override
    public ConfigInfo getConfigInfo() {
        return configInfo;
    }

    public ExitGameListener getExitGameListener() {
        return this.mExitGameListener;
    }

    @Override
    public int getGameId() {
        return this.mGameId;
    }

    /**
     * Uses the same pattern as getAge: the value is keyed by the stored user name.
     */
    public String getIDCard() {
        String userName = SPModel.getUserName(mContext);
        return SPModel.getIDCard(mActivity, userName);
    }

    public LoginListener getLoginListener() {
        return this.mLoginListener;
    }

    public LogoutListener getLogoutListener() {
        return this.mLogoutListener;
    }

    public PayListener getPayListener() {
        return this.mPayListener;
    }

    public String getRealName() {
        String userName = SPModel.getUserName(mContext);
        return SPModel.getRealName(mActivity, userName);
    }

    @Override
    public String getSessionId() {
        // logout clears the stored session id and account id, so these return what logout wrote
        // afterwards.
        return SPModel.getSessionId(mContext);
    }

    @Override
    public String getUid() {
        return SPModel.getAccountId(mContext);
    }

    @Override
    public String getUserName() {
        return SPModel.getUserName(mContext);
    }

    @Override
    public void hideFloatView(Activity activity) {
        LogUtils.D(" hideFloatView ");
        // Does nothing until the service has connected.
        if (mFloatViewService != null) {
            mFloatViewService.hideFloat(activity);
        }
    }

    @Override
    public void init(Context context) {
        LogUtils.D("init");
        // The context is stored first because HttpClient and the meta-data reads below depend on
        // it.
        mContext = context;
        HttpClient.getInstance().init(mContext);
        try {
            ApplicationInfo applicationInfo = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(),
                            PackageManager.GET_META_DATA);
            // Converts the game id with Utils.checkInt. The logcat flag turns on only when
            // debug_logcat converts to exactly 1.
            mGameId = Utils.checkInt(applicationInfo.metaData.get("ZN_GAME_ID"));
            LogUtils.showBack = Utils.checkInt(applicationInfo.metaData.get("debug_logcat")) == 1;
            mediatorPkgName = applicationInfo.metaData.getString("MEDIATOR_SDK_PACKAGE_NAME");
            mChannelId = Utils.getMetaData(mContext,"CHANNEL");
            // The ids are copied into Globals so they can be read statically.
            Globals.GAME_ID = mGameId;
            Globals.CHANNEL_ID = mChannelId;
            // Starts the init request. The outcome arrives later in the callbacks set up in
            // requestLoginKeyParam.
            requestLoginKeyParam();
            configInfo = new ConfigInfo();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void login() {
        // Example: agreeStatus false with a non-empty terms URL opens WebViewToActivity with that
        // URL. An empty URL, or agreeStatus true, opens LoginActivity.
        boolean agreeStatus = SPModel.getAgreeStatus(mActivity);
        if (!agreeStatus&&!SdkManager.getInstance().getConfigInfo().getPrivacyTerms().isEmpty()) {
            Intent intent = new Intent(mActivity,
                    WebViewToActivity.class);
            intent.putExtra("title",
                    ResourceUtils.getStringByString(mActivity, "yyj_sdk_privacyterms"));
            intent.putExtra("url",
                    SdkManager.getInstance().getConfigInfo().getPrivacyTerms());
            mActivity.startActivity(intent);
        } else {
            mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
        }

    }

    @Override
    public void logout() {
        LogUtils.D("logout");
        try {
            // Cookies, login status, session and account are cleared before the listener is told,
            // so the listener sees a logged-out state.
            Utils.removeAllCookie(mActivity);
            SPModel.setLoginStatus(mActivity, false);
            SdkManager.getInstance().hideFloatView(mActivity);
            SPModel.setCookies(mActivity, "");
            SPModel.setSessionId(mActivity, "");
            SPModel.setAccountId(mActivity,"");
            mLogoutListener.onSuccess();
            getInstance().login();//退出登录后弹出登录窗口
            // After this, showFloatView shows nothing until an init request succeeds again.
            isInit = false;
        } catch (Exception e) {
            // A step that throws is logged; the listener is not told of a logout that failed.
            LogUtils.D("logout failed: " + e);
        }
    }

    @Override
    public void onCreate(Activity activity) {
        LogUtils.D(" sdkCenter onCreate");
        // The activity must be stored before startService, because the connection callback passes
        // it to the service.
        mActivity = activity;
        startService();
    }

    @Override
    public void onDestroy(Activity activity) {
        LogUtils.D(" sdkCenter onDestroy");
        // Only removes the ball. Unlike exitGame, the service stays bound.
        if (mFloatViewService != null) {
            mFloatViewService.destroyFloat(activity);
        }
        isInit = false;
    }

    @Override
    public void onPause(Activity activity) {
        LogUtils.D(" sdkCenter onPause");
        // Uses the stored activity rather than the one passed in.
        SdkManager.getInstance().hideFloatView(mActivity);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> grantedPermissions = new ArrayList<>();
        List<String> deniedPermissions = new ArrayList<>();
        // Results for other request codes are ignored. The loop assumes grantResults is as long as
        // permissions.
        if (requestCode == PERMISSION_CODE) {
            for (int index = 0; index < permissions.length; index++) {
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    grantedPermissions.add(permissions[index]);
                } else {
                    deniedPermissions.add(permissions[index]);
                }
            }

        }
    }

    @Override
    public void onResume(Activity activity) {
        LogUtils.D(" sdkCenter onResume");
        // Uses the stored activity rather than the one passed in.
        SdkManager.getInstance().showFloatView(mActivity);
    }

    @Override
    public void pay(String server, String role, String goodsId, String goodsName, String money, String cpOrderId, String ext) {
        // Packs the order fields unchanged into PayInfo and passes them to SdkPayActivity under
        // the "PAY_INFO" extra. No value is checked here.
        PayInfo payInfo = new PayInfo();
        payInfo.setServer(server);
        payInfo.setRole(role);
        payInfo.setGoodsId(goodsId);
        payInfo.setGoodsName(goodsName);
        payInfo.setMoney(money);
        payInfo.setCpOrderId(cpOrderId);
        payInfo.setExt(ext);
        Intent intent = new Intent(mActivity, SdkPayActivity.class);
        intent.putExtra("PAY_INFO", payInfo);
        mActivity.startActivity(intent);
    }

    @Override
    public void realNameAuthentication() {
        // Example: a logged-in user with "yes" or any other value except "no" gets the dialog. A
        // null value or "no" shows nothing and gives no message.
        if (SPModel.getLoginStatus(mActivity)) {
            if (SdkCenter.getInstance().getConfigInfo().getBindAuthentication() != null) {
                if (!SdkCenter.getInstance().getConfigInfo().getBindAuthentication().equals("no")) {
                    RealNameDialog dialog = new RealNameDialog();
                    dialog.showDialog(mActivity);
                }
            }
        } else {
            ToastUtils.showShortToast(mActivity, ResourceUtils.getStringByString(mActivity, "yyj_sdk_login_first"));
        }
    }

    public void requestBasePermission() {
        // Runtime permissions exist only from API 23 (M). Below that, the method returns at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        checkPermission(new String[0]);
    }

    @Override
    public void requestPermission(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to SdkManager instead of handling it here.
        SdkManager.getInstance().requestPermission(requestCode, permissions, grantResults);
    }

    @Override
    public void setChangePasswordListener(ChangePasswordListener changePasswordListener) {
        this.mChangePasswordListener = changePasswordListener;
    }

    @Override
    public void setDebug(boolean flag) {
        LogUtils.sDebug = flag;
    }

    @Override
    public void setExitGameListener(ExitGameListener exitGameListener) {
        this.mExitGameListener = exitGameListener;
    }

    @Override
    public void setExtraListener(ExtraListener extraListener) {
        this.mExtraListener = extraListener;
    }

    @Override
    public void setInitListener(InitListener initListener) {
        this.mInitListener = initListener;
    }

    @Override
    public void setLoginListener(LoginListener loginListener) {
        this.mLoginListener = loginListener;
    }

    @Override
    public void setLogoutListener(LogoutListener logoutListener) {
        this.mLogoutListener = logoutListener;
    }

    @Override
    public void setPayListener(PayListener payListener) {
        this.mPayListener = payListener;
    }

    @Override
    public void showFloatView(Activity activity) {
        LogUtils.D(" showFloatView ");
        // All of these must hold: the bind was requested, the service has connected, init
        // succeeded, the float ball status equals "yes" case-sensitively, and the user is logged
        // in. For example, "Yes" keeps the ball hidden.
        if (isConnectionService == 1 && mFloatViewService != null &&isInit) {
            if (mSdkInitInfo.getBaseInfo().getFloatBallInfo().getStatus().equals("yes")) {
                if (SPModel.getLoginStatus(activity)){
                    mFloatViewService.showFloat(activity);
                }
            }
        }
    }

    public void showSubsidiaryView() {
        // Runs the base permission step first, then shows the dialog on the stored activity.
        requestBasePermission();
        SubsidiaryMgrDialog dialog = new SubsidiaryMgrDialog();
        dialog.showDialog(mActivity);
    }

    @Override
    public void test() {
        // Shows the debug dialog only to a logged-in user. Otherwise it shows the same login-first
        // toast as realNameAuthentication.
        if (SPModel.getLoginStatus(mActivity)) {
            new DebugDialog().showDialog(mActivity);
        } else {
            ToastUtils.showShortToast(mActivity, ResourceUtils.getStringByString(mActivity, "yyj_sdk_login_first"));
        }
    }

    @Override
    public void uploadRole(String roleId, String roleName, String roleLevel, String serverName) {
        // Sends the role along with the stored uid and account id. A failure only shows a toast,
        // success is ignored, and no listener is told either way.
        HttpModel.uploadRole(mActivity, SPModel.getUid(mActivity), SPModel.getAccountId(mActivity), roleId, roleName, roleLevel, serverName, new CodeMsgResult() {
            public void onError(int code, String msg, Exception e) {
                ToastUtils.showShortToast(mActivity, msg);
            }

            public void onSuccess(String result) {
            }
        });
    }
}

/*
 * Robolectric tests that drive the SDK through a GameActivity against a local stub server. setUp
 * starts the server, routes the float ball service binding, launches the game and waits for init
 * to succeed. tearDown resets the stub's paid flag and debug logging and exits the game, so the
 * shared SdkCenter starts each test from an exited game. Replies arrive through the main looper,
 * so tests wait with await and use started to build whichever activity the SDK last launched.
 */
package com.cy.yyjia.sdk;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.ComponentName;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.cy.yyjia.sdk.activity.*;
import com.cy.yyjia.sdk.center.SdkCenter;
import com.cy.yyjia.sdk.floatball.FloatViewService;
import com.cy.yyjia.sdk.js.SdkJs;
import com.cy.yyjia.sdk.model.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import stubs.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class SdkCenterTest {
    private final SdkCenter sdk = SdkCenter.getInstance();
    private final Application app = RuntimeEnvironment.getApplication();
    private GameActivity game;

    @Before
    public void setUp() throws Exception {
        SdkServer.main(null);
        // Robolectric performs no real binding, so this maps the service's component to the binder
        // of a service it set up, and the SDK's bindService receives that binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FloatViewService.class),
                Robolectric.setupService(FloatViewService.class).onBind(null));
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        await(() -> game.events.contains("init"));
    }

    @After
    public void tearDown() {
        SdkServer.setPaid(false);
        sdk.setDebug(false);
        sdk.exitGame(game);
    }

    /**
     * Polls up to 300 times with 10 ms sleeps, about 3 seconds, idling the main looper each round
     * so posted callbacks run, then fails if the condition still does not hold.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Walks down from the content view by child index; (0, 2) is the third child of the activity's
     * root layout.
     */
    private static View view(Activity activity, int... indexes) {
        View view = activity.findViewById(android.R.id.content);
        for (int index : indexes) {
            view = ((ViewGroup) view).getChildAt(index);
        }
        return view;
    }

    /**
     * Builds the activity from the intent the game last started; each call consumes that intent,
     * so call it once per launch.
     */
    private Activity started(Class<? extends Activity> type) {
        return Robolectric.buildActivity(type, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    /**
     * Sets the agree flag first so that login opens LoginActivity rather than the terms page, then
     * fills both fields and clicks the button at child 2.
     */
    private Activity submitLogin(String name, String password) {
        SPModel.setAgreeStatus(game, true);
        sdk.login();
        Activity login = started(LoginActivity.class);
        ((EditText) view(login, 0, 0)).setText(name);
        ((EditText) view(login, 0, 1)).setText(password);
        view(login, 0, 2).performClick();
        return login;
    }

    private void logIn() throws InterruptedException {
        submitLogin("amy", "secret");
        await(() -> game.events.contains("login"));
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Idles the looper so work posted by the click, such as a dismissal, runs before the
     * assertions.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initFillsConfigInfoOrReportsError() throws Exception {
        assertEquals("http://localhost:8686/privacy", sdk.getConfigInfo().getPrivacyTerms());
        assertNull(HttpResultModel.parseSdkInitResult("{\"baseInfo\":{}}"));
        // Changing the ZN_GAME_ID metadata to 0 before a second init makes the server answer
        // "unknown game", which must reach both the listener and a toast.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putInt("ZN_GAME_ID", 0);
        sdk.init(game);
        await(() -> game.events.contains("init error: unknown game"));
        assertEquals("unknown game", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void termsAgreementOpensLogin() {
        // Without the agree flag, login first shows the privacy terms page; calling agree on its
        // SDK JavaScript object must then open LoginActivity.
        sdk.login();
        WebView page = (WebView) view(started(WebViewToActivity.class), 0);
        assertEquals(sdk.getConfigInfo().getPrivacyTerms(), shadowOf(page).getLastLoadedUrl());
        ((SdkJs) shadowOf(page).getJavascriptInterface("SDK")).agree();
        assertTrue(started(LoginActivity.class) instanceof LoginActivity);
    }

    @Test
    public void loginChecksFieldsAndPassword() throws Exception {
        submitLogin("bob", "");
        assertTrue(ShadowToast.showedToast("Enter account and password"));
        // submitLogin returns the LoginActivity, so waiting on isFinishing waits for a successful
        // reply.
        await(submitLogin("bob", "pw")::isFinishing);
        assertFalse(sdk.getUserName().isEmpty() || sdk.getUid().isEmpty() || sdk.getSessionId().isEmpty());
        submitLogin("bob", "other");
        await(() -> ShadowToast.showedToast("wrong password"));
    }

    @Test
    public void logoutClearsStateAndReopensLogin() throws Exception {
        logIn();
        sdk.logout();
        assertEquals("", sdk.getSessionId());
        assertTrue(game.events.contains("logout") && started(LoginActivity.class) instanceof LoginActivity);
    }

    @Test
    public void payTellsGameTheOutcome() throws Exception {
        logIn();
        // The activity shows the goods name and the money separated by two spaces, here "Gems
        // 6.00".
        sdk.pay("s1", "hero", "g1", "Gems", "6.00", "cp1", "");
        Activity pay = started(SdkPayActivity.class);
        assertEquals("Gems  6.00", ((TextView) view(pay, 0, 0)).getText().toString());
        // Child 1 is the first pay type button; with the stub's paid flag off, the reply status is
        // not "paid", so the listener receives the unpaid text.
        view(pay, 0, 1).performClick();
        await(() -> game.events.contains("pay error: Not paid"));
        assertTrue(pay.isFinishing() && SdkServer.orders.get(0).get("goodsName").equals("Gems"));
        SdkServer.setPaid(true);
        sdk.pay("s1", "hero", "g1", "Gems", "6.00", "cp2", "");
        view(started(SdkPayActivity.class), 0, 2).performClick();
        await(() -> game.events.contains("paid"));
    }

    @Test
    public void realNameNeedsLoginAndStoresAge() throws Exception {
        // Before login, both the real-name and debug calls only toast a login prompt, two toasts
        // in all.
        sdk.realNameAuthentication();
        sdk.test();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Please log in first", ShadowToast.getTextOfLatestToast());
        logIn();
        sdk.realNameAuthentication();
        AlertDialog dialog = dialog();
        ViewGroup form = (ViewGroup) shadowOf(dialog).getView();
        click(dialog, BUTTON_POSITIVE);
        assertTrue(dialog.isShowing() && ShadowToast.showedToast("Enter name and 18-digit ID number"));
        // The birth digits fall 20 years before tomorrow, so the 20th birthday is still a day away
        // and the whole-year age is 19.
        String idCard = "110101" + LocalDate.now().minusYears(20).plusDays(1).toString().replace("-", "") + "1234";
        ((EditText) form.getChildAt(0)).setText("Amy");
        ((EditText) form.getChildAt(1)).setText(idCard);
        click(dialog, BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertEquals("Amy " + idCard + " 19 true",
                sdk.getRealName() + " " + sdk.getIDCard() + " " + sdk.getAge() + " " + sdk.getAuthentication());
        // After authentication, with bindAuthentication set to "no", a further call must open no
        // new dialog.
        sdk.getConfigInfo().setBindAuthentication("no");
        sdk.realNameAuthentication();
        assertSame(dialog, dialog());
    }

    @Test
    public void debugDialogShowsAccount() throws Exception {
        logIn();
        sdk.test();
        assertTrue(shadowOf(dialog()).getMessage().toString().contains("user name: amy\nsession id: " + sdk.getSessionId()));
    }

    @Test
    public void floatBallFollowsLoginAndLifecycle() throws Exception {
        sdk.onResume(game);
        assertNull(view(game, 0));
        logIn();
        // After login the ball is child 0 of the content view: visible on resume, gone on pause
        // and removed on exit.
        sdk.onResume(game);
        assertEquals(View.VISIBLE, view(game, 0).getVisibility());
        sdk.onPause(game);
        assertEquals(View.GONE, view(game, 0).getVisibility());
        sdk.exitGame(game);
        assertNull(view(game, 0));
    }

    @Test
    public void exitDialogConfirmsBeforeExit() {
        sdk.exitDialog();
        // Cancel must not notify the exit listener; OK must notify it and also unbind the float
        // ball service connection.
        click(dialog(), BUTTON_NEGATIVE);
        assertFalse(game.events.contains("exit"));
        sdk.exitDialog();
        click(dialog(), BUTTON_POSITIVE);
        assertTrue(game.events.contains("exit"));
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void uploadRoleReachesServer() throws Exception {
        logIn();
        sdk.uploadRole("r1", "Hero", "10", "S1");
        // The stub's role record must hold the stored uid, and as account_id the value sdk.getUid
        // returns.
        await(() -> SdkServer.roles.stream().anyMatch(role -> role.get("uid").equals(SPModel.getUid(game))
                && role.get("account_id").equals(sdk.getUid())));
        SPModel.setUid(game, "nobody");
        sdk.uploadRole("r1", "Hero", "10", "S1");
        await(() -> ShadowToast.showedToast("unknown uid"));
    }

    @Test
    public void subAccountsAddAndSwitch() throws Exception {
        logIn();
        String first = sdk.getUid();
        sdk.showSubsidiaryView();
        await(() -> dialog() != null);
        AlertDialog list = dialog();
        assertEquals(1, shadowOf(list).getItems().length);
        // Add sends a second request and shows a fresh dialog with two items; the wait lasts until
        // that dialog replaces the old one.
        click(list, BUTTON_POSITIVE);
        await(() -> dialog() != list && shadowOf(dialog()).getItems().length == 2);
        // Picking the second item switches the account, changes getUid and fires the login
        // listener a second time.
        shadowOf(dialog()).clickOnItem(1);
        assertNotEquals(first, sdk.getUid());
        assertEquals(2, game.events.stream().filter("login"::equals).count());
    }

    @Test
    public void permissionsAndDebugLog() throws Exception {
        String[] camera = {android.Manifest.permission.CAMERA};
        assertFalse(sdk.checkPermission(camera));
        shadowOf(app).grantPermissions(camera);
        assertTrue(sdk.checkPermission(camera));
        sdk.requestPermission(10002, camera, new int[]{0});
        // With debug on, the reply to a fresh init must be logged under the yyj_sdk tag.
        sdk.setDebug(true);
        sdk.init(game);
        await(() -> ShadowLog.getLogsForTag("yyj_sdk").stream().anyMatch(log -> log.msg.startsWith("reply sdk/init")));
    }
}

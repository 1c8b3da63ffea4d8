/*
 * Registers all five result listeners on the SdkCenter singleton, then calls its onCreate and
 * init, and afterwards forwards resume, pause and destroy. Each listener appends a fixed label to
 * events, with the message after "init error: " or "pay error: "; the tests poll these labels to
 * see what the SDK reported.
 */
package com.cy.yyjia.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.cy.yyjia.sdk.center.SdkCenter;
import com.cy.yyjia.sdk.listener.*;

import java.util.*;

/** A game's Activity wiring the SDK; events notes what the listeners hear. */
public class GameActivity extends Activity {
    /**
     * Public so the tests can read it; entries appear in the order the callbacks fire.
     */
    public final List<String> events = new ArrayList<>();
    private final SdkCenter sdk = SdkCenter.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdk.setInitListener(new InitListener() {
            public void onSuccess() { events.add("init"); }
            public void onError(String msg) { events.add("init error: " + msg); }
        });
        sdk.setPayListener(new PayListener() {
            public void onSuccess() { events.add("paid"); }
            public void onError(String msg) { events.add("pay error: " + msg); }
        });
        sdk.setLoginListener(() -> events.add("login"));
        sdk.setLogoutListener(() -> events.add("logout"));
        sdk.setExitGameListener(() -> events.add("exit"));
        sdk.onCreate(this);
        sdk.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk.onDestroy(this);
    }
}

/*
 * Bound service that owns a single float ball ImageView and moves it between activities. Clients
 * get the service through the binder and call init once to create the view. showFloat attaches the
 * view to the given activity's content layout if it sits anywhere else and makes it visible.
 * hideFloat only hides it, and destroyFloat detaches it from its parent.
 */
package com.cy.yyjia.sdk.floatball;

import android.app.*;
import android.content.Intent;
import android.os.*;
import android.view.*;
import android.widget.*;

public class FloatViewService extends Service {
    private ImageView mFloatView;

    public class FloatViewServiceBinder extends Binder {
        public FloatViewService getService() {
            return FloatViewService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new FloatViewServiceBinder();
    }

    public void init(Activity activity) {
        mFloatView = new ImageView(activity);
        mFloatView.setImageResource(activity.getResources()
                .getIdentifier("yyj_sdk_float_ball", "drawable", activity.getPackageName()));
    }

    public void showFloat(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Detaching first is required because a view that already has a parent cannot be added to
        // another ViewGroup.
        if (mFloatView.getParent() != content) {
            destroyFloat(activity);
            content.addView(mFloatView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mFloatView.setVisibility(View.VISIBLE);
    }

    public void hideFloat(Activity activity) {
        mFloatView.setVisibility(View.GONE);
    }

    public void destroyFloat(Activity activity) {
        if (mFloatView.getParent() != null) {
            ((ViewGroup) mFloatView.getParent()).removeView(mFloatView);
        }
    }
}

/*
 * Inflates the view binding a subclass supplies, makes its root the content view, sets how the
 * window draws the status bar, and only then calls the subclass's initViews. Each lifecycle
 * callback logs the transition under the concrete class's simple name. The ad manager singleton is
 * tied to the activity's visible span: it binds this activity on resume, clears its activity
 * references on pause and is released on destroy. A decor-view layout listener reapplies the
 * status bar background on every layout pass, so a subclass can change that background by
 * overriding getStatusBarBackgroundRes.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewbinding.ViewBinding;

import app.R;
import app.ad.AdManager;
import util.Logger2;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    public String activityName;
    
    public T binding;
    
    /** 子类需要实现，用于初始化视图绑定 */
    public abstract T inflateBinding(@NonNull LayoutInflater inflater);
    
    /** 子类需要实现，用于初始化视图 */
    public abstract void initViews();

    public String getActivityName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityName = getClass().getSimpleName();
        Logger2.log("BaseActivity", activityName + " onCreate");
        
        // The binding must exist before setContentView and before initViews, since subclasses
        // reach their views through it.
        binding = inflateBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        
        // API 30 and up goes through showStatusBars, API 23 to 29 uses the legacy flag so content
        // lays out behind the status bar, and below API 23 the window is left as is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                showStatusBars();
            } else {
                getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
        
        // setStatusBarBackground looks the framework view up lazily and caches it once found, so
        // running it on each layout change retries until that view exists and reapplies the
        // background afterwards.
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                applyStatusBarBackground();
            }
        });
        
        // Runs last, after the binding and the window setup are in place.
        initViews();
    }


    public void applyStatusBarBackground() {
        setStatusBarBackground(getStatusBarBackgroundRes());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.log("BaseActivity", activityName + " onDestroy");
        AdManager.getInstance().release();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.log("BaseActivity", activityName + " onNewIntent");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.log("BaseActivity", activityName + " onPause");
        AdManager.getInstance().clearActivityRefs();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Logger2.log("BaseActivity", activityName + " onRestart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.log("BaseActivity", activityName + " onResume");
        // Paired with clearActivityRefs in onPause, so the ad manager holds this activity only
        // between resume and pause.
        AdManager.getInstance().bindActivity(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger2.log("BaseActivity", activityName + " onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.log("BaseActivity", activityName + " onStop");
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
    }

    @DrawableRes
    public int getStatusBarBackgroundRes() {
        return R.drawable.bg_status_bar;
    }

    /**
     * Finds the framework's "statusBarBackground" view by identifier on the first call and caches
     * it; while it is not found, each call repeats the lookup and leaves the background unchanged.
     */
    public void setStatusBarBackground(@DrawableRes int resId) {
        if (statusBarView == null) {
            int statusBarBackgroundId = getResources().getIdentifier("statusBarBackground", "id", "android");
            statusBarView = getWindow().findViewById(statusBarBackgroundId);
        }

        if (statusBarView != null) {
            statusBarView.setBackgroundResource(resId);
        }
    }

    /**
     * Cached framework status bar view; null until the lookup in setStatusBarBackground succeeds.
     */
    public View statusBarView;

    @RequiresApi(api = Build.VERSION_CODES.R)
    @SuppressLint("WrongConstant")
    public void showStatusBars() {
        WindowInsetsControllerCompat insetsController =
                ViewCompat.getWindowInsetsController(getWindow().getDecorView());

        if (insetsController != null) {
            // Content is drawn edge to edge only when an insets controller is available; otherwise
            // the window keeps its default fitting.
            getWindow().setDecorFitsSystemWindows(false);
            insetsController.show(WindowInsets.Type.statusBars());
        }
    }
}

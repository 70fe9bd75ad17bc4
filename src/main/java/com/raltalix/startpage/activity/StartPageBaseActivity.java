/*
 * Base for the start-page activities. It creates a fresh pageModel in each onCreate and adds small
 * helpers for finding views and starting activities.
 */
package com.raltalix.startpage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.raltalix.startpage.data.StartPageModel;

public class StartPageBaseActivity extends FragmentActivity {
    public StartPageModel pageModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must call super.onCreate before they use pageModel.
        pageModel = new StartPageModel();
    }

    /**
     * The result is cast to whatever view type the caller assigns it to.
     */
    protected <T extends View> T getView(int id) {
        return findViewById(id);
    }

    protected void openActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }
}

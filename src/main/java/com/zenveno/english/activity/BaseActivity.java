/*
 * Wraps each subclass layout inside a shared base layout that holds a toolbar, then makes that
 * toolbar the support action bar.
 */
package com.zenveno.english.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zenveno.english.R;

public class BaseActivity extends AppCompatActivity {
    private Toolbar toolbar;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_base);
        LinearLayout content = (LinearLayout) findViewById(R.id.content);
        // Inflating with the content parent but without attaching keeps the subclass root's layout
        // params, which addView then reuses.
        View listContentView = LayoutInflater.from(this).inflate(layoutResID, content, false);
        content.addView(listContentView, listContentView.getLayoutParams());
        setupToolBar();
    }

    protected void setupToolBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // A base layout without a toolbar view leaves the action bar unset, and getToolbar then
        // returns null.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

}

/*
 * Sets the shared container layout and puts a new NoteFragment in it, replacing any fragment
 * already there, such as one restored after the activity is recreated.
 */
package com.zenveno.english.activity;

import android.os.Bundle;

import com.zenveno.english.R;
import com.zenveno.english.fragment.NoteFragment;

/**
 * The launcher: every word, newest first.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        getFragmentManager().beginTransaction().replace(R.id.container, NoteFragment.newInstance()).commit();
    }
}

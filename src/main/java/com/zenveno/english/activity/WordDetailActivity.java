package com.zenveno.english.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.View;

import com.zenveno.english.R;
import com.zenveno.english.database.bean.Word;
import com.zenveno.english.fragment.WordDetailDisplayFragment;

import java.util.ArrayList;

/**
 * Shows the words handed over by NoteFragment one at a time, starting at the tapped one.
 */
public class WordDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        ArrayList<Word> words = getIntent().getParcelableArrayListExtra(WordDetailDisplayFragment.PARAM_WORDS);
        int position = getIntent().getIntExtra(WordDetailDisplayFragment.PARAM_POSITION, 0);
        final WordDetailDisplayFragment fragment = WordDetailDisplayFragment.newInstance(words, position);
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        // The list turned off the window transition: the page slides up from the tapped row, and
        // the word shows once it has arrived.
        View container = findViewById(R.id.container);
        // Starts shifted down by the offset the list sent; without that extra it starts at 0 and
        // no slide shows.
        container.setTranslationY(getIntent().getIntExtra("animator_position", 0));
        container.animate().translationY(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The word is made visible only when the slide reaches 0.
                fragment.setContentVisiable(View.VISIBLE);
            }
        });
    }
}

package com.zenveno.english;

import android.widget.ListView;

import com.zenveno.english.activity.MainActivity;
import com.zenveno.english.database.bean.Word;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class WordListTest extends AppTest {

    @Test
    public void launcherShowsEveryWordNewestFirst() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity activity = controller.get();
        assertNotNull(activity.getSupportActionBar());
        ListView list = (ListView) activity.findViewById(R.id.word_lv);
        assertNull(list.getAdapter());

        addWord("apple", 1);
        addWord("banana", 1);
        controller.pause().resume();
        idle();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("banana", ((Word) list.getAdapter().getItem(0)).getWord());
    }
}

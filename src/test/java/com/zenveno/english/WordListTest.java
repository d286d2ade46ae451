/*
 * Tests the launcher's word list. With an empty database it has an action bar but no adapter, and
 * words added in the meantime appear on resume, newest first. A reload must not disturb the shown
 * list when a layout pass comes before it arrives, or when the screen is torn down.
 */
package com.zenveno.english;

import android.widget.ListView;

import com.zenveno.english.activity.MainActivity;
import com.zenveno.english.database.bean.Word;
import com.zenveno.english.database.dao.WordDao;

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
        // With no words stored, the list is left with no adapter at all rather than an empty one.
        assertNull(list.getAdapter());

        addWord("apple", 1);
        addWord("banana", 1);
        controller.pause().resume();
        idle();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("banana", ((Word) list.getAdapter().getItem(0)).getWord());
    }

    /** The shown list may be laid out while a reload is still on its way, and the screen may go. */
    @Test
    public void reloadLeavesTheShownListAloneUntilItArrives() {
        Word word = addWord("apple", 1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        ListView list = (ListView) controller.get().findViewById(R.id.word_lv);
        // The word is deleted without the screen knowing, so the shown adapter still holds apple
        // until a reload delivers.
        new WordDao(context()).deleteWord(word);

        controller.pause().resume();
        list.requestLayout();
        // Lays the list out after the resume but before the idle, while the reload has not yet
        // arrived.
        list.layout(0, 0, 480, 800);
        idle();
        assertEquals(0, list.getAdapter().getCount());

        // Resumes once more and tears the screen down before the looper runs; the test passes if
        // no reload arriving late throws.
        controller.pause().resume().pause().stop().destroy();
        idle();
    }
}

/*
 * Base class for the Robolectric tests, which all run under the Robolectric runner. Subclasses
 * share helpers that reach the application context, drain the main looper, click a dialog button
 * and store a word.
 */
package com.zenveno.english;

import android.app.AlertDialog;
import android.content.Context;

import com.zenveno.english.database.DatabaseHelper;
import com.zenveno.english.database.bean.Word;
import com.zenveno.english.database.dao.WordDao;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up: AsyncTasks run on the calling thread, and every test gets a fresh database.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void runTasksInline() {
        // Background work then runs synchronously on the thread that runs the task, so a test only
        // needs to idle the main looper for results to arrive.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** The helper is a static singleton, which would otherwise outlive this test's application. */
    @After
    public void closeDatabase() throws Exception {
        Field field = DatabaseHelper.class.getDeclaredField("instance");
        field.setAccessible(true);
        // getHelper builds the singleton again if the field was cleared, and then closes it.
        // Clearing the field afterwards makes the next test build a new helper for its own
        // application.
        DatabaseHelper.getHelper(context()).close();
        field.set(null, null);
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    protected static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles after the click so anything the click posted to the main looper runs before the
        // caller checks results.
        idle();
    }

    protected static Word addWord(String text, int note) {
        Word word = new Word();
        word.setWord(text);
        word.setDescription(text + " means");
        word.setNote(note);
        // Tests later update or delete the returned object, which works because OrmLite sets the
        // generated id on insert.
        new WordDao(context()).addWord(word);
        return word;
    }
}

/*
 * Tests WordEditActivity both when opened from a list's floating button and when built with no
 * Intent. It covers saving a complete word, refusing an incomplete one, leaving through Up without
 * saving, picking a notebook in its dialog, and filing new words into the notebook whose list
 * opened the editor. Results are checked in the database through the DAOs and, for the launcher,
 * in its list after a resume.
 */
package com.zenveno.english;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenveno.english.activity.MainActivity;
import com.zenveno.english.activity.WordEditActivity;
import com.zenveno.english.database.bean.Note;
import com.zenveno.english.database.bean.Word;
import com.zenveno.english.database.dao.NoteDao;
import com.zenveno.english.database.dao.WordDao;
import com.zenveno.english.fragment.NoteFragment;
import com.zenveno.english.utils.WordUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WordEditTest extends AppTest {

    @Test
    public void fabOpensEditorAndDoneSavesTheWordIntoTheList() {
        ActivityController<MainActivity> list = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        WordEditActivity editor = openEditorFromFab(list.get());
        assertEquals("添加单词", editor.getTitle().toString());
        assertEquals("默认笔记本", ((TextView) editor.findViewById(R.id.note_tv)).getText().toString());

        // The word has a space at each end, yet the stored word below is apple, so the editor
        // trims it before saving.
        type(editor, " apple ", "a fruit");
        assertTrue(shadowOf(editor).clickMenuItem(R.id.action_done));
        assertTrue(editor.isFinishing());
        // The word is found by today's date, so saving stamps it with the current
        // WordUtil.getDate() value.
        List<Word> today = new WordDao(context()).getWordsForRecent(Collections.singletonList(WordUtil.getDate()));
        assertEquals(1, today.size());
        assertEquals("apple", today.get(0).getWord());
        // Saved into notebook 1, the default, with type 0, so a new word starts unstarred.
        assertEquals(1, today.get(0).getNote());
        assertEquals(0, today.get(0).getType());

        // Pausing and resuming makes the launcher reload its list, and the new word then heads it.
        list.pause().resume();
        idle();
        ListView words = (ListView) list.get().findViewById(R.id.word_lv);
        assertEquals("apple", ((Word) words.getAdapter().getItem(0)).getWord());
    }

    @Test
    public void incompleteWordIsRefusedAndUpLeavesWithoutSaving() {
        // Built without an Intent, the editor adds a new word and starts on the default notebook.
        WordEditActivity editor = Robolectric.buildActivity(WordEditActivity.class).setup().get();
        type(editor, "apple", "");
        // An empty description is refused with a toast; the empty word below is refused too, since
        // the screen stays open.
        shadowOf(editor).clickMenuItem(R.id.action_done);
        assertEquals("信息不全,请补全信息", ShadowToast.getTextOfLatestToast());
        type(editor, "", "a fruit");
        shadowOf(editor).clickMenuItem(R.id.action_done);
        assertFalse(editor.isFinishing());
        // Up finishes the editor, and none of the refused attempts stored anything.
        shadowOf(editor).clickMenuItem(android.R.id.home);
        assertTrue(editor.isFinishing());
        assertTrue(new WordDao(context()).getWordsForAll().isEmpty());
    }

    @Test
    public void chosenNotebookIsKeptOnlyAfterAPickAndConfirm() {
        Note work = addNote("work");
        WordEditActivity editor = Robolectric.buildActivity(WordEditActivity.class).setup().get();
        TextView noteTv = (TextView) editor.findViewById(R.id.note_tv);

        // The dialog lists both notebooks, default first; confirming without a pick keeps the
        // current choice.
        AlertDialog dialog = openNoteDialog(editor);
        assertEquals("选择笔记本", shadowOf(dialog).getTitle().toString());
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("默认笔记本", noteTv.getText().toString());

        dialog = openNoteDialog(editor);
        // Picking the second row and then cancelling leaves the shown name as it was; only a pick
        // followed by confirm changes it.
        shadowOf(dialog).clickOnItem(1);
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("默认笔记本", noteTv.getText().toString());

        dialog = openNoteDialog(editor);
        shadowOf(dialog).clickOnItem(1);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("work", noteTv.getText().toString());
        type(editor, "desk", "a table");
        shadowOf(editor).clickMenuItem(R.id.action_done);
        // The word saved after the pick lands in the work notebook, so the chosen id reaches the
        // stored row.
        assertEquals(1, new WordDao(context()).getWordsForNote(work.getId()).size());
    }

    @Test
    public void notebookListShowsItsWordsAndItsFabFilesNewWordsThere() {
        Note work = addNote("work");
        addWord("apple", 1);
        addWord("desk", work.getId());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Puts the list for one notebook in place of the all-words list the launcher starts with.
        activity.getFragmentManager().beginTransaction()
                .replace(R.id.container, NoteFragment.newInstance(work)).commit();
        activity.getFragmentManager().executePendingTransactions();
        idle();
        ListView words = (ListView) activity.findViewById(R.id.word_lv);
        // Only desk is shown; apple, filed in notebook 1, is left out.
        assertEquals(1, words.getAdapter().getCount());
        assertEquals("desk", ((Word) words.getAdapter().getItem(0)).getWord());

        WordEditActivity editor = openEditorFromFab(activity);
        // An editor opened from this list starts on that notebook rather than on the default.
        assertEquals("work", ((TextView) editor.findViewById(R.id.note_tv)).getText().toString());
        type(editor, "chair", "a seat");
        shadowOf(editor).clickMenuItem(R.id.action_done);
        assertEquals(2, new WordDao(context()).getWordsForNote(work.getId()).size());
    }

    private static Note addNote(String name) {
        Note note = new Note();
        note.setNote(name);
        new NoteDao(context()).addNote(note);
        return note;
    }

    private static WordEditActivity openEditorFromFab(MainActivity activity) {
        // The fab's click starts the editor, and the Intent taken from the shadow builds it with
        // whatever extras the list put in.
        activity.findViewById(R.id.fab).performClick();
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(WordEditActivity.class, intent).setup().get();
    }

    private static AlertDialog openNoteDialog(WordEditActivity editor) {
        editor.findViewById(R.id.note_tv).performClick();
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void type(WordEditActivity editor, String word, String description) {
        ((EditText) editor.findViewById(R.id.word_title_et)).setText(word);
        ((EditText) editor.findViewById(R.id.word_desc_et)).setText(description);
    }
}

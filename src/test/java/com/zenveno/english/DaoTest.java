/*
 * Runs the two DAOs against a freshly created database. It covers adding, renaming, looking up and
 * deleting notebooks, the word queries and their order, and a parcel round trip of both beans.
 * Each test starts with only the default notebook, id 1, which the helper inserts when it creates
 * the tables.
 */
package com.zenveno.english;

import android.os.Parcel;

import com.zenveno.english.database.bean.Note;
import com.zenveno.english.database.bean.Word;
import com.zenveno.english.database.dao.NoteDao;
import com.zenveno.english.database.dao.WordDao;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class DaoTest extends AppTest {

    @Test
    public void notebooksAreAddedRenamedAndDeletedWithTheirWords() {
        NoteDao notes = new NoteDao(context());
        // The default notebook is the first insert, so it has id 1; an unknown id gives null
        // rather than throwing.
        assertEquals("默认笔记本", notes.getNote(1).getNote());
        assertNull(notes.getNote(99));

        Note work = new Note();
        work.setNote("work");
        // The 1 is the count of rows inserted, not the new id: the default notebook already holds
        // id 1, so work gets id 2 on the object itself.
        assertEquals(1, notes.addNote(work));
        work.setNote("job");
        notes.updateNote(work);
        assertEquals("job", notes.getNote(work.getId()).getNote());
        assertEquals(2, notes.getNotesForAll().size());

        addWord("apple", 1);
        addWord("desk", work.getId());
        addWord("chair", work.getId());
        // Deleting the notebook removes its row and, as the checks below show, its two words,
        // while apple in notebook 1 stays.
        assertEquals(1, notes.deleteNote(work));
        assertNull(notes.getNote(work.getId()));
        List<Word> left = new WordDao(context()).getWordsForAll();
        assertEquals(1, left.size());
        assertEquals("apple", left.get(0).getWord());
    }

    @Test
    public void wordQueriesReturnOnlyTheirRowsNewestFirst() {
        WordDao words = new WordDao(context());
        Word old = addWord("apple", 1);
        // Only apple and cherry get hand-set dates, so the recent query below can match them and
        // skip banana.
        old.setDate("2016-03-08");
        old.setType(1);
        words.updateWord(old);
        addWord("banana", 2);
        Word cherry = addWord("cherry", 1);
        cherry.setDate("2016-03-09");
        words.updateWord(cherry);

        // The expected order is the reverse of insertion: cherry, banana, apple.
        assertWords(words.getWordsForAll(), "cherry", "banana", "apple");
        assertWords(words.getWordsForStar(), "apple");
        assertWords(words.getWordsForNote(1), "cherry", "apple");
        assertWords(words.getWordsForRecent(Arrays.asList("2016-03-08", "2016-03-09")), "cherry", "apple");
        // A date list that matches no row gives an empty list, which assertWords checks by size
        // alone.
        assertWords(words.getWordsForRecent(Collections.singletonList("2000-01-01")));

        assertEquals(1, words.deleteWord(cherry));
        // Returns the number of rows removed: only banana points at 2, an id no notebook row has
        // here, so words can name a notebook that does not exist.
        assertEquals(1, words.deleteWordsForNote(2));
        assertWords(words.getWordsForAll(), "apple");
    }

    @Test
    public void beansKeepEveryFieldThroughAParcel() {
        Word word = addWord("apple", 3);
        word.setType(1);
        Parcel parcel = Parcel.obtain();
        // Both beans go into one parcel in sequence and are read back in the same order after the
        // data position is reset to 0.
        parcel.writeParcelable(word, 0);
        Note note = new NoteDao(context()).getNote(1);
        parcel.writeParcelable(note, 0);
        parcel.setDataPosition(0);
        Word back = parcel.readParcelable(Word.class.getClassLoader());
        assertEquals("apple", back.getWord());
        assertEquals("apple means", back.getDescription());
        assertEquals(3, back.getNote());
        assertEquals(1, back.getType());
        // The id travels too: the update finds the stored row.
        back.setWord("pear");
        assertEquals(1, new WordDao(context()).updateWord(back));
        Note noteBack = parcel.readParcelable(Note.class.getClassLoader());
        assertEquals(1, noteBack.getId());
        assertEquals("默认笔记本", noteBack.getNote());
    }

    /**
     * Checks the size first, so a missing or extra row fails before any word is compared.
     */
    private static void assertWords(List<Word> words, String... expected) {
        assertEquals(expected.length, words.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], words.get(i).getWord());
        }
    }
}

/*
 * Wraps an ORMLite Dao for Note rows. Each SQLException is printed and replaced by a sentinel: -1
 * for writes, null from getNote and an empty list from getNotesForAll. Deleting a notebook goes
 * through WordDao to remove its words first.
 */
package com.zenveno.english.database.dao;

import android.content.Context;

import com.zenveno.english.database.DatabaseHelper;
import com.zenveno.english.database.bean.Note;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class NoteDao {
    /**
     * Set once in the constructor from the shared DatabaseHelper.
     */
    private Dao<Note, Integer> noteDaoOperation;
    private DatabaseHelper helper;
    /**
     * Kept so deleteNote can build a WordDao.
     */
    private Context context;

    public NoteDao(Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getHelper(context);
            noteDaoOperation = helper.getDao(Note.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    //添加笔记本
    public int addNote(Note note) {
        int creates = -1;
        try {
            // create returns the number of rows inserted, so a successful insert gives 1.
            creates = noteDaoOperation.create(note);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return creates;
    }

    //删除笔记本
    public int deleteNote(Note note) {
        // The notebook's words are deleted before the notebook itself so that no word is left
        // pointing at a missing note; when that fails the notebook stays. Each step runs
        // separately, not in one transaction.
        int creates = -1;
        try {
            WordDao db = new WordDao(context);
            // Any result other than -1, a count of zero included, lets the notebook itself be
            // deleted.
            if (db.deleteWordsForNote(note.getId()) != -1) {
                creates = noteDaoOperation.delete(note);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return creates;
    }

    //修改笔记本
    public int updateNote(Note note) {
        int creates = -1;
        try {
            creates = noteDaoOperation.update(note);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return creates;
    }

    public Note getNote(int id) {
        Note note = null;
        try {
            // queryForId gives null when no row has that id, the same value returned after an
            // error.
            note = noteDaoOperation.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return note;
    }

    //获取所有笔记本
    public List<Note> getNotesForAll() {
        List<Note> list = new ArrayList<>();
        try {
            // Copying into a new list means callers always get a non-null list, empty on failure.
            list.addAll(noteDaoOperation.queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }
}

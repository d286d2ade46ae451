package com.zenveno.english.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenveno.english.database.bean.Note;
import com.zenveno.english.database.bean.Word;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * Opens the app's database through OrmLite; one shared helper serves every DAO.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "english.db";
    /**
     * Raising this runs onUpgrade, which changes no tables.
     */
    private static final int DATABASE_VERSION = 1;
    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so two threads cannot each build a helper; the application context keeps the
     * singleton from holding on to an activity.
     */
    public static synchronized DatabaseHelper getHelper(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Note.class);
            TableUtils.createTable(connectionSource, Word.class);
            // WordEditActivity falls back to the notebook with id 1, so a fresh install has one.
            Note note = new Note();
            note.setNote("默认笔记本");
            getDao(Note.class).create(note);
        } catch (SQLException e) {
            // A failure is only printed: onCreate returns normally, perhaps without tables or the
            // default notebook.
            e.printStackTrace();
        }
    }

    /**
     * Version 1 is the only schema so far, so there is nothing to migrate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}

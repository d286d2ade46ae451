/*
 * Wraps an ORMLite Dao for Word rows, with insert, update, delete and filtered list queries. Each
 * method catches SQLException, prints it and returns a sentinel: -1 for writes and an empty list
 * for queries. A caller therefore can't tell a failed query from one with no matches. Each list
 * query sorts by id in descending order.
 */
package com.zenveno.english.database.dao;

import android.content.Context;

import com.zenveno.english.database.DatabaseHelper;
import com.zenveno.english.database.bean.Word;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class WordDao {
    /**
     * Set once in the constructor from the shared DatabaseHelper.
     */
    private Dao<Word, Integer> wordDaoOperation;
    private DatabaseHelper helper;
    private Context context;

    public WordDao(Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getHelper(context);
            wordDaoOperation = helper.getDao(Word.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    //增加单词
    public int addWord(Word word) {
        int creates = -1;
        try {
            // create returns the number of rows inserted, so success gives 1.
            creates = wordDaoOperation.create(word);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return creates;
    }

    //删除单词
    public int deleteWord(Word word) {
        int creates = -1;
        try {
            // Deletes by the word's id and returns the number of rows removed.
            creates = wordDaoOperation.delete(word);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return creates;
    }

    //查询时间段内单词
    public List<Word> getWordsForRecent(List<String> dateList) {
        List<Word> list = new ArrayList<>();
        try {
            QueryBuilder<Word, Integer> builder = wordDaoOperation.queryBuilder();
            builder.orderBy("id", false)
                    .where().in("date", dateList);
            PreparedQuery<Word> query = builder.prepare();
            list.addAll(wordDaoOperation.query(query));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    //更新单词
    public int updateWord(Word word) {
        int creates = -1;
        try {
            // update matches the row by id and returns the rows changed, 0 when no row has that
            // id.
            creates = wordDaoOperation.update(word);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return creates;
    }

    //查询全部单词
    public List<Word> getWordsForAll() {
        List<Word> list = new ArrayList<>();
        try {
            QueryBuilder<Word, Integer> builder = wordDaoOperation.queryBuilder();
            // No where clause, so every word is returned, highest id first.
            builder.orderBy("id", false);
            PreparedQuery<Word> query = builder.prepare();
            list.addAll(wordDaoOperation.query(query));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    //查询加星单词
    public List<Word> getWordsForStar() {
        List<Word> list = new ArrayList<>();
        try {
            QueryBuilder<Word, Integer> builder = wordDaoOperation.queryBuilder();
            builder.orderBy("id", false)
                    .where().in("type", 1);
            PreparedQuery<Word> query = builder.prepare();
            list.addAll(wordDaoOperation.query(query));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    //查询指定笔记本单词
    public List<Word> getWordsForNote(long note) {
        List<Word> list = new ArrayList<>();
        try {
            QueryBuilder<Word, Integer> builder = wordDaoOperation.queryBuilder();
            // Equality on the note column gives the words filed under that notebook id.
            builder.orderBy("id", false)
                    .where().in("note", note);
            PreparedQuery<Word> query = builder.prepare();
            list.addAll(wordDaoOperation.query(query));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    //删除指定笔记本单词
    public int deleteWordsForNote(int id) {
        int creates = -1;
        try {
            // Runs a query for the notebook's words, then one delete for the fetched list, and
            // returns the delete's row count. NoteDao.deleteNote treats any value other than -1 as
            // success.
            List<Word> list = wordDaoOperation.queryForEq("note", id);
            creates = wordDaoOperation.delete(list);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return creates;
    }
}

/*
 * Creates a word, or edits one passed in the intent, and files it under a notebook. onCreate binds
 * the views. initUI then fills the fields from an intent Word, and initNote picks the notebook
 * from an intent Note, the word's own notebook, or notebook id 1, in that order. Tapping the
 * notebook label opens a single-choice dialog over the notebooks loaded by initNote. The done menu
 * item saves through WordDao, and a successful edit hands the updated word back with RESULT_CODE.
 */
package com.zenveno.english.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenveno.english.R;
import com.zenveno.english.database.bean.Note;
import com.zenveno.english.database.bean.Word;
import com.zenveno.english.database.dao.NoteDao;
import com.zenveno.english.database.dao.WordDao;
import com.zenveno.english.utils.WordUtil;

import java.util.List;

public class WordEditActivity extends BaseActivity {

    /**
     * Intent extra key for a Word; its presence switches the screen to edit mode.
     */
    public final static String PARAM_WORD = "param_word";
    /**
     * Intent extra key for a Note that preselects the notebook.
     */
    public final static String PARAM_NOTE = "param_note";
    /**
     * Set as the result only after a successful update, with the saved word under PARAM_WORD.
     */
    public final static int RESULT_CODE = 201;
    @Bind(R.id.card_view)
    CardView cardView;
    @Bind(R.id.word_title_et)
    EditText wordTitleEt;
    @Bind(R.id.word_desc_et)
    EditText wordDescEt;
    @Bind(R.id.note_tv)
    TextView noteTv;
    private Word mWord;
    private Note mNote;
    private List<Note> mNotes;
    /**
     * True only when a Word arrived in the intent; the done action then updates instead of
     * inserting.
     */
    private boolean isFromDetail = false;
    /**
     * Position last tapped in the notebook dialog; -1 means no notebook has been chosen yet.
     */
    private int mIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity's setContentView has already installed the toolbar, so the action bar check
        // below can succeed. bind must follow inflation because the views only exist after it.
        setContentView(R.layout.activity_word_edit);
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        setTitle("添加单词");
        initUI();
    }

    protected void initUI() {
        if (getIntent().hasExtra(PARAM_WORD)) {
            setTitle("修改单词");
            isFromDetail = true;
            mWord = getIntent().getParcelableExtra(PARAM_WORD);
            wordTitleEt.setText(mWord.getWord());
            wordDescEt.setText(mWord.getDescription());
            // getNoteName yields an empty string when no notebook has that id, leaving the label
            // as the layout defines it until initNote sets it.
            String noteName = getNoteName(mWord.getNote());
            if (!"".equals(noteName)) {
                noteTv.setText(noteName);
            }
        }
        // Must run after mWord is read, because initNote's second branch looks up the word's
        // notebook.
        initNote();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_word_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean tag = true;
        int id = item.getItemId();
        if (id == android.R.id.home) {
            this.finish();
        } else if (id == R.id.action_done) {
            // The emptiness check uses the raw text; the values stored below are trimmed.
            if (!wordDescEt.getText().toString().equals("") && !wordTitleEt.getText().toString().equals("")) {
                if (mWord == null) {
                    mWord = new Word();
                    // New words start at type 0, so getWordsForStar, which selects type 1, leaves
                    // them out.
                    mWord.setType(0);
                }
                // mNote is whichever notebook initNote chose or the dialog last confirmed.
                mWord.setNote(mNote.getId());
                mWord.setWord(wordTitleEt.getText().toString().trim());
                mWord.setDescription(wordDescEt.getText().toString().trim());
                // The stored date is what WordDao.getWordsForRecent matches against.
                mWord.setDate(WordUtil.getDate());
                WordDao db = new WordDao(this);
                if (isFromDetail) {
                    // updateWord returns -1 only when an SQLException was caught.
                    if (db.updateWord(mWord) < 0) {
                        Toast.makeText(this, "插入失败,请稍后重试", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "更改成功", Toast.LENGTH_SHORT).show();
                        Intent i = new Intent();
                        i.putExtra(PARAM_WORD, mWord);
                        setResult(RESULT_CODE, i);
                    }
                } else if (db.addWord(mWord) == -1) {
                    Toast.makeText(this, "插入失败,请稍后重试", Toast.LENGTH_SHORT).show();
                }
                this.finish();
            } else {
                Toast.makeText(this, "信息不全,请补全信息", Toast.LENGTH_SHORT).show();
            }
        } else {
            tag = super.onOptionsItemSelected(item);
        }
        return tag;
    }

    private void initNote() {
        NoteDao db = new NoteDao(this);
        // Loaded once per screen, and the dialog indexes into this same list.
        mNotes = db.getNotesForAll();
        if (getIntent().hasExtra(PARAM_NOTE)) {
            mNote = getIntent().getParcelableExtra(PARAM_NOTE);
        } else if (getIntent().hasExtra(PARAM_WORD)) {
            mNote = db.getNote(mWord.getNote());
        } else {
            mNote = db.getNote(1);
        }
        noteTv.setText(mNote.getNote());
    }

    private String getNoteName(int id) {
        NoteDao db = new NoteDao(this);
        Note note = db.getNote(id);
        if (note != null)
            return note.getNote();
        else
            return "";
    }

    @OnClick(R.id.note_tv)
    void noteTvClick() {
        // Names are kept in the same order as mNotes, so dialog position i maps to mNotes.get(i).
        String noteNames[] = new String[mNotes.size()];
        for (int i = 0; i < mNotes.size(); i++) {
            noteNames[i] = mNotes.get(i).getNote();
        }
        new AlertDialog.Builder(this).setTitle("选择笔记本").
                setSingleChoiceItems(noteNames, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mIndex = i;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Confirming with no position recorded closes the dialog with no change.
                        if (mIndex == -1) {
                            dialogInterface.dismiss();
                            return;
                        }
                        // Creates the word early so it can hold the chosen notebook; the done
                        // action then reuses this object instead of making a new one.
                        if (mWord == null) {
                            mWord = new Word();
                            mWord.setType(0);
                        }
                        mWord.setNote(mNotes.get(mIndex).getId());
                        noteTv.setText(mNotes.get(mIndex).getNote());
                        mNote = mNotes.get(mIndex);
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
    }
}

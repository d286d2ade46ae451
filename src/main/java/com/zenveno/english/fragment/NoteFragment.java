/*
 * Lists the words of one note, or of every note when none is given, and opens the word detail or
 * word editor screens. onCreateView takes the note from the arguments, and onActivityCreated
 * attaches the row click listener. Each onResume reloads the words off the UI thread through
 * LoadDataTask, whose result replaces mList and the adapter. A row tap passes the whole current
 * list and the tapped position to the detail screen, and the button opens the editor, tagged with
 * the note when there is one.
 */
package com.zenveno.english.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenveno.english.R;
import com.zenveno.english.activity.WordDetailActivity;
import com.zenveno.english.activity.WordEditActivity;
import com.zenveno.english.adapter.SimpleWordAdapter;
import com.zenveno.english.database.bean.Note;
import com.zenveno.english.database.bean.Word;
import com.zenveno.english.database.dao.WordDao;

import java.util.ArrayList;
import java.util.List;

public class NoteFragment extends Fragment implements AdapterView.OnItemClickListener {
    public static final String NOTE = "note";
    public static final int NOTE_ALL = 0;

    /**
     * Null means all words are listed; it is set only when the arguments carry a note.
     */
    private Note mNote;                                 //指定的note
    private List<Word> mList;                            //单词列表
    @Bind(R.id.word_lv)
    ListView wordLv;

    @Bind(R.id.fab)
    FloatingActionButton fab;

    private SimpleWordAdapter mAdapter;

    public static NoteFragment newInstance(Note note) {
        NoteFragment fragment = new NoteFragment();
        Bundle b = new Bundle();
        b.putParcelable(NOTE, note);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Stores an explicit null note, so onCreateView finds the key but leaves mNote null, which
     * selects the all-words query.
     */
    public static NoteFragment newInstance() {
        NoteFragment fragment = new NoteFragment();
        Bundle b = new Bundle();
        b.putParcelable(NOTE, null);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_note, container, false);
        ButterKnife.bind(this, v);


        if (getArguments().getParcelable(NOTE) != null) {
            mNote = getArguments().getParcelable(NOTE);
        }
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up words that were added, edited or deleted on the
        // screens this fragment opens.
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initUI() {

        wordLv.setOnItemClickListener(this);
    }

    public void initData() {
        LoadDataTask task = new LoadDataTask();
        task.execute();
    }

    class LoadDataTask extends AsyncTask<Void, Void, List<Word>> {

        @Override
        protected List<Word> doInBackground(Void... params) {
            // The fragment may have been detached while the task waited; returning null makes
            // onPostExecute skip the update.
            if (getActivity() == null) {
                return null;
            }
            WordDao wordDao = new WordDao(getActivity());
            if (mNote == null) {
                return wordDao.getWordsForAll();
            } else {
                return wordDao.getWordsForNote(mNote.getId());
            }
        }

        @Override
        protected void onPostExecute(List<Word> words) {
            // Runs on the UI thread, and only while the view is still bound. mList is replaced
            // right after, so clearing it only empties the list object the current adapter holds.
            if (words == null || wordLv == null) {
                return;
            }
            if (mList != null) {
                mList.clear();
            }
            mList = words;

            // An empty result builds no new adapter: mAdapter stays as it was and is set again if
            // it exists, otherwise the list gets no adapter.
            if (mList.size() != 0) {
                mAdapter = new SimpleWordAdapter(getActivity(), mList);
            }
            if (mAdapter != null) {
                wordLv.setAdapter(mAdapter);
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(getActivity(), WordDetailActivity.class);
        intent.putExtra(WordDetailDisplayFragment.PARAM_POSITION, position);
        // The extra must be an ArrayList, so the current list is copied element by element.
        ArrayList<Word> tempList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            tempList.add(mList.get(i));
        }
        intent.putParcelableArrayListExtra(WordDetailDisplayFragment.PARAM_WORDS, tempList);
        int[] startingLocation = new int[2];
        view.getLocationOnScreen(startingLocation);
        // Moves the row's top edge up by one row height; for example, a row at screen y 600 with
        // height 120 sends 480 as animator_position.
        startingLocation[1] -= view.getHeight();
        intent.putExtra("animator_position", startingLocation[1]);
        startActivity(intent);
        // Passing zero for both resources turns off the default activity transition.
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, so a load that finishes later sees wordLv as null and returns.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.fab)
    void fabClick() {
        Intent i = new Intent(getActivity(), WordEditActivity.class);
        // Without a note, the editor starts with no note extra.
        if (mNote != null) {
            i.putExtra(WordEditActivity.PARAM_NOTE, mNote);
        }
        startActivity(i);
    }
}

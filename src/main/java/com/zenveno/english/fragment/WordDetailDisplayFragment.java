/*
 * Shows one word at a time from a list, moves through the list on horizontal swipes and offers
 * edit, star and delete for the word on screen. onCreate reads the list and the starting position
 * from the arguments. onActivityCreated adds the first page to the flipper and feeds the scroll
 * view's touches into onTouchEvent. Each page is inflated by createView, which also points the
 * title, description, note and button fields at that page, so later actions work on mPosition and
 * the newest page. Starring runs in StarTask, an edit comes back through onActivityResult, and a
 * delete asks first and then closes the activity.
 */
package com.zenveno.english.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenveno.english.R;
import com.zenveno.english.activity.WordEditActivity;
import com.zenveno.english.database.bean.Word;
import com.zenveno.english.database.dao.NoteDao;
import com.zenveno.english.database.dao.WordDao;
import com.zenveno.english.widget.SwipeFlipper;

import java.util.ArrayList;

import me.drakeet.materialdialog.MaterialDialog;

public class WordDetailDisplayFragment extends Fragment implements View.OnClickListener {
    public static final String PARAM_WORD = "param_word";
    public static final String PARAM_WORDS = "param_words";
    public static final String PARAM_POSITION = "param_position";
    /**
     * Matched in onActivityResult to pick out the editor's reply.
     */
    public static final int REQUEST_CODE = 201;

    @Bind(R.id.word_flipper)
    SwipeFlipper wordFlipper;
    @Bind(R.id.scroll)
    ScrollView scroll;

    /**
     * These fields point at the views of the page createView built last, not at the fragment's own
     * layout.
     */
    private RelativeLayout titleRl;
    private TextView wordTv;
    private TextView descTv;
    private ImageButton editBtn;
    private ImageButton starBtn;
    private ImageButton deleteBtn;
    private TextView noteTv;

    /**
     * X of the last ACTION_DOWN, compared with the ACTION_UP X to detect a swipe.
     */
    private float lastX;

    private ArrayList<Word> mWords;
    /**
     * Index in mWords of the word on screen; the swipe checks keep it between 0 and size minus
     * one.
     */
    private int mPosition;

    public static WordDetailDisplayFragment newInstance(ArrayList<Word> list, int position) {
        WordDetailDisplayFragment fragment = new WordDetailDisplayFragment();
        Bundle b = new Bundle();
        b.putParcelableArrayList(WordDetailDisplayFragment.PARAM_WORDS, list);
        b.putInt(WordDetailDisplayFragment.PARAM_POSITION, position);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWords = getArguments().getParcelableArrayList(PARAM_WORDS);
        // The position defaults to 0 when the key is absent.
        mPosition = getArguments().getInt(PARAM_POSITION, 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        wordFlipper.setPosition(mPosition, mWords.size());
        if (mWords != null && mWords.size() != 0) {
            wordFlipper.addView(createView(mWords.get(mPosition)));
            // The title and description start hidden; setContentVisiable with View.VISIBLE shows
            // them again.
            titleRl.setVisibility(View.INVISIBLE);
            descTv.setVisibility(View.INVISIBLE);
            scroll.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    onTouchEvent(motionEvent);
                    // Returning false leaves the touch to the scroll view, so vertical scrolling
                    // keeps working while swipes are watched.
                    return false;
                }
            });
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_word_detail_display, container, false);
        ButterKnife.bind(this, view);
        return view;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private View createView(Word word) {
        // Inflated with no parent; the flipper's addView attaches the page.
        View resultView = LayoutInflater.from(getActivity()).inflate(R.layout.item_flipper_word, null);
        // Each call reassigns these fields, so edits and star updates afterwards reach only this
        // new page.
        titleRl = (RelativeLayout) resultView.findViewById(R.id.title_rl);
        wordTv = (TextView) resultView.findViewById(R.id.word_title_tv);
        descTv = (TextView) resultView.findViewById(R.id.word_desc_tv);
        editBtn = (ImageButton) resultView.findViewById(R.id.item_edit);
        starBtn = (ImageButton) resultView.findViewById(R.id.item_star);
        deleteBtn = (ImageButton) resultView.findViewById(R.id.item_delete);
        noteTv = (TextView) resultView.findViewById(R.id.note_tv);
        deleteBtn.setOnClickListener(this);
        editBtn.setOnClickListener(this);
        starBtn.setOnClickListener(this);

        //Stuff title
        wordTv.setText(word.getWord());

        //Stuff desc
        descTv.setText(word.getDescription());

        //Stuff note
        NoteDao dao = new NoteDao(getActivity());
        // Looks up the note name by the word's note id on the calling thread, once for each page
        // built.
        noteTv.setText(dao.getNote(word.getNote()).getNote());

        //Stuff starBtn
        if (word.getType() == 0)
            starBtn.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_action_star));
        else
            starBtn.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_action_starred));
        return resultView;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                break;

            case MotionEvent.ACTION_UP:
                float currentX = event.getX();
                // A swipe needs more than 100 pixels of horizontal travel between down and up; for
                // example, down at 400 and up at 250 gives 150, a left swipe.
                if (Math.abs(currentX - lastX) > 100) {
                    if (currentX < lastX) {
                        //swipe left
                        if (mPosition == mWords.size() - 1) {
                            Toast.makeText(getActivity(), "已经是最后一个了", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        // The flipper holds at most two pages, the one shown and the one before
                        // it. Removing index 1 and then adding the new page at index 0 keeps the
                        // count at two.
                        int childCount = wordFlipper.getChildCount();
                        if (childCount == 2) {
                            wordFlipper.removeViewAt(1);
                        }
                        mPosition++;
                        wordFlipper.addView(createView(mWords.get(mPosition)), 0);
                        // childCount is zero only if the flipper was empty; otherwise the in and
                        // out animations are set and index 0, the new page, is brought on screen.
                        if (childCount != 0) {
                            wordFlipper.setInAnimation(getActivity(), R.anim.in_from_right);
                            wordFlipper.setOutAnimation(getActivity(), R.anim.out_to_left);
                            wordFlipper.setDisplayedChild(0);
                        }
                    } else {
                        //swipe right
                        if (mPosition == 0) {
                            Toast.makeText(getActivity(), "已经是第一个了", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        int childCount = wordFlipper.getChildCount();
                        if (childCount == 2) {
                            wordFlipper.removeViewAt(1);
                        }
                        mPosition--;
                        wordFlipper.addView(createView(mWords.get(mPosition)), 0);
                        if (childCount != 0) {
                            wordFlipper.setInAnimation(getActivity(), R.anim.in_from_left);
                            wordFlipper.setOutAnimation(getActivity(), R.anim.out_to_right);
                            wordFlipper.setDisplayedChild(0);
                        }
                    }
                }
                break;
        }
        // Always returns false; the touch listener, its only caller here, ignores the result.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_edit:
                Intent i = new Intent(getActivity(), WordEditActivity.class);
                // The edited word comes back under the same PARAM_WORD key and is read in
                // onActivityResult.
                i.putExtra(PARAM_WORD, mWords.get(mPosition));
                startActivityForResult(i, REQUEST_CODE);
                break;

            case R.id.item_star:
                // A new task is made on each tap, because an AsyncTask instance can be executed
                // only once.
                StarTask t = new StarTask();
                t.execute();
                break;

            case R.id.item_delete:
                showDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The editor replies with RESULT_CODE only when its change was saved.
        if (requestCode == REQUEST_CODE && resultCode == WordEditActivity.RESULT_CODE) {
            Word temp = data.getParcelableExtra(PARAM_WORD);
            // Stores the edited word at the same position so later swipes and actions see the new
            // values, then refreshes the current page's views the same way createView fills them.
            mWords.set(mPosition, temp);
            wordTv.setText(temp.getWord());
            descTv.setText(temp.getDescription());
            NoteDao dao = new NoteDao(getActivity());
            noteTv.setText(dao.getNote(temp.getNote()).getNote());
            if (temp.getType() == 0)
                starBtn.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_action_star));
            else
                starBtn.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_action_starred));
        }
    }

    class StarTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected Integer doInBackground(Void... params) {
            // The word in the list is flipped in memory before the write, and flipped back when
            // the write fails.
            Word temp = mWords.get(mPosition);
            temp.setType(temp.getType() == 0 ? 1 : 0);
            WordDao wordDao = new WordDao(getActivity());
            int status = wordDao.updateWord(temp);
            if (status <= 0) {
                temp.setType(temp.getType() == 0 ? 1 : 0);
            }
            return status;
        }

        @Override
        protected void onPostExecute(Integer status) {
            // A return of 0 (no row) or -1 (error) from updateWord is treated as a failed write
            // and a retry toast is shown. Nothing is shown once the screen has gone.
            if (getActivity() == null) {
                return;
            }
            if (status > 0) {
                // The icon follows the in-memory type, which already holds the new value after a
                // successful write.
                if (mWords.get(mPosition).getType() == 0)
                    starBtn.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_action_star));
                else
                    starBtn.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_action_starred));
            } else
                Toast.makeText(getActivity(), "更改失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks for confirmation before deleting. The positive button deletes the word on the UI
     * thread, dismisses the dialog and finishes the activity, so mWords is never updated for the
     * delete.
     */
    private void showDialog() {
        final MaterialDialog materialDialog = new MaterialDialog(getActivity())
                .setMessage("确认删除");
        materialDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WordDao db = new WordDao(getActivity());
                db.deleteWord(mWords.get(mPosition));
                materialDialog.dismiss();
                getActivity().finish();
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });


        materialDialog.show();
    }

    /**
     * Only VISIBLE and INVISIBLE change anything, and other values such as GONE are ignored. It
     * acts on the title and description of the page createView built last.
     */
    public void setContentVisiable(int type) {
        switch (type) {
            case View.VISIBLE:
                titleRl.setVisibility(View.VISIBLE);
                descTv.setVisibility(View.VISIBLE);
                break;

            case View.INVISIBLE:
                titleRl.setVisibility(View.INVISIBLE);
                descTv.setVisibility(View.INVISIBLE);

                break;
            default:
                break;
        }

    }
}

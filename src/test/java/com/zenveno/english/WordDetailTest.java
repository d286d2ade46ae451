/*
 * Reaches the word detail screen as a user does: words are stored, the launcher list is tapped on
 * its second row, and the Intent that tap starts builds a new WordDetailActivity. The tests then
 * cover the entry animation, swiping between words, editing through WordEditActivity with its
 * result handed back, toggling the star, and deleting after a confirmation. page() reads whichever
 * flipper child is current, so every text check follows the flips.
 */
package com.zenveno.english;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zenveno.english.activity.MainActivity;
import com.zenveno.english.activity.WordDetailActivity;
import com.zenveno.english.activity.WordEditActivity;
import com.zenveno.english.database.bean.Word;
import com.zenveno.english.database.dao.WordDao;
import com.zenveno.english.fragment.WordDetailDisplayFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WordDetailTest extends AppTest {
    /**
     * Kept so a test can take the detail screen through pause, stop and destroy.
     */
    private ActivityController<WordDetailActivity> controller;
    private WordDetailActivity detail;

    /** Three words, listed cherry, banana, apple; the row of banana is tapped. */
    @Before
    public void openSecondRow() {
        addWord("apple", 1);
        addWord("banana", 1);
        addWord("cherry", 1);
        MainActivity list = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ListView words = (ListView) list.findViewById(R.id.word_lv);
        // The extras checked next are the ones WordDetailActivity reads in onCreate: the list
        // position and the row offset its slide-up starts from.
        words.performItemClick(words.getChildAt(1), 1, 1);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(WordDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra(WordDetailDisplayFragment.PARAM_POSITION, -1));
        assertTrue(intent.hasExtra("animator_position"));
        controller = Robolectric.buildActivity(WordDetailActivity.class, intent).setup();
        detail = controller.get();
    }

    @Test
    public void detailShowsTheTappedWordAfterItsEntryAnimation() {
        // One second of looper time lets the slide-up animation end, since only its end listener
        // makes the content visible.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, page().findViewById(R.id.title_rl).getVisibility());
        assertEquals(View.VISIBLE, page().findViewById(R.id.word_desc_tv).getVisibility());
        assertEquals("banana", text(R.id.word_title_tv));
        assertEquals("banana means", text(R.id.word_desc_tv));
        // Every word here was added to notebook 1, the default notebook.
        assertEquals("默认笔记本", text(R.id.note_tv));
        // The outline star stands for type 0, which addWord leaves because it never sets a type.
        assertEquals(R.drawable.ic_action_star, starIcon());
    }

    @Test
    public void swipesMoveBetweenWordsAndStopAtEitherEnd() {
        // A leftward swipe, from x 300 to x 100, moves to the next word in list order, from banana
        // to apple.
        swipe(300, 100);
        assertEquals("apple", text(R.id.word_title_tv));
        swipe(300, 100);
        // apple is the last of the three, so another left swipe only shows a toast and the page
        // stays put.
        assertEquals("已经是最后一个了", ShadowToast.getTextOfLatestToast());
        assertEquals("apple", text(R.id.word_title_tv));
        // A 50-pixel move is too short to flip, so apple stays on screen.
        swipe(300, 250);
        assertEquals("apple", text(R.id.word_title_tv));
        // Two right swipes go from apple to banana to cherry, the first word; a third one only
        // shows a toast.
        swipe(100, 300);
        swipe(100, 300);
        assertEquals("cherry", text(R.id.word_title_tv));
        swipe(100, 300);
        assertEquals("已经是第一个了", ShadowToast.getTextOfLatestToast());
        assertEquals("cherry", text(R.id.word_title_tv));
    }

    @Test
    public void editedWordComesBackToTheDetail() {
        // Robolectric does not launch the requested activity, so the Intent is taken from the
        // shadow and the editor is built by hand.
        page().findViewById(R.id.item_edit).performClick();
        Intent request = shadowOf(detail).getNextStartedActivity();
        WordEditActivity editor = Robolectric.buildActivity(WordEditActivity.class, request).setup().get();
        assertEquals("修改单词", editor.getTitle().toString());
        assertEquals("banana", ((TextView) editor.findViewById(R.id.word_title_et)).getText().toString());
        ((TextView) editor.findViewById(R.id.word_title_et)).setText("plantain");
        shadowOf(editor).clickMenuItem(R.id.action_done);
        // The detail screen acts on this result code when the result is handed back below.
        assertEquals(WordEditActivity.RESULT_CODE, shadowOf(editor).getResultCode());

        // Hands the editor's result to the detail activity as if the editor had finished, so the
        // shown page and the stored row both read plantain.
        shadowOf(detail).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("plantain", text(R.id.word_title_tv));
        // Index 1 of the newest-first list is still banana's row, now renamed, so the edit changed
        // the row instead of adding a new one at index 0.
        assertEquals("plantain", new WordDao(context()).getWordsForAll().get(1).getWord());
    }

    @Test
    public void starButtonFlipsTheTypeAndTheIcon() {
        // Each click switches the type between 0 and 1, and the idle runs whatever the click
        // posted before the icon and the starred query are checked.
        page().findViewById(R.id.item_star).performClick();
        idle();
        assertEquals(R.drawable.ic_action_starred, starIcon());
        assertEquals("banana", new WordDao(context()).getWordsForStar().get(0).getWord());
        page().findViewById(R.id.item_star).performClick();
        idle();
        assertEquals(R.drawable.ic_action_star, starIcon());
        assertTrue(new WordDao(context()).getWordsForStar().isEmpty());

        // A third click just before teardown still reaches the database, so a star set right as
        // the screen closes is not lost.
        page().findViewById(R.id.item_star).performClick();
        controller.pause().stop().destroy();
        idle();
        assertEquals("banana", new WordDao(context()).getWordsForStar().get(0).getWord());
    }

    @Test
    public void deleteAsksFirstThenRemovesTheWordAndCloses() {
        page().findViewById(R.id.item_delete).performClick();
        idle();
        View dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        assertEquals("确认删除", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // btn_n is the negative button of the custom confirm dialog; cancelling leaves all three
        // words.
        dialog.findViewById(R.id.btn_n).performClick();
        assertEquals(3, new WordDao(context()).getWordsForAll().size());

        page().findViewById(R.id.item_delete).performClick();
        idle();
        // Confirming deletes banana and finishes the screen; apple, the oldest word, is now second
        // of the two left.
        ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView().findViewById(R.id.btn_p).performClick();
        assertTrue(detail.isFinishing());
        List<Word> left = new WordDao(context()).getWordsForAll();
        assertEquals(2, left.size());
        assertEquals("apple", left.get(1).getWord());
    }

    private View page() {
        // The flipper holds one page per word, so its current child is the page of the word on
        // screen.
        return ((ViewFlipper) detail.findViewById(R.id.word_flipper)).getCurrentView();
    }

    private String text(int id) {
        return ((TextView) page().findViewById(id)).getText().toString();
    }

    private int starIcon() {
        // Identifies the icon by the resource id its drawable was created from.
        return shadowOf(((ImageButton) page().findViewById(R.id.item_star)).getDrawable()).getCreatedFromResId();
    }

    private void swipe(float fromX, float toX) {
        View scroll = detail.findViewById(R.id.scroll);
        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp and a y of 400, so only the horizontal distance differs
        // between the swipes the tests make.
        scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 400, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, 400, 0));
        idle();
    }
}

/*
 * Robolectric test of AlertDialogFragment shown from the launcher activity. It checks the title
 * and the positive button's label, and checks that the positive and negative buttons each call the
 * matching listener method. A dialog shown without a listener ignores a click.
 */
package com.zenveno.english;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zenveno.english.activity.MainActivity;
import com.zenveno.english.fragment.AlertDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AlertDialogFragmentTest extends AppTest {

    @Test
    public void buttonsReachTheListenerAndDoNothingWithoutOne() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final List<String> clicks = new ArrayList<>();
        AlertDialogFragment fragment = AlertDialogFragment.newInstance("删除笔记本?");
        fragment.setAlertDialogActionListener(new AlertDialogFragment.AlertDialogActionListener() {
            @Override
            public void positiveClick() {
                clicks.add("positive");
            }

            @Override
            public void negativeClick() {
                clicks.add("negative");
            }
        });
        AlertDialog dialog = show(activity, fragment);
        assertEquals("删除笔记本?", shadowOf(dialog).getTitle().toString());
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // The same fragment instance is shown a second time, so the listener set once still
        // receives the negative click.
        click(show(activity, fragment), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("[positive, negative]", clicks.toString());

        // This fresh fragment has no listener: the click must neither throw nor add to the list,
        // so the count stays at two.
        click(show(activity, AlertDialogFragment.newInstance("no listener")), DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, clicks.size());
    }

    private static AlertDialog show(MainActivity activity, AlertDialogFragment fragment) {
        fragment.show(activity.getFragmentManager(), "alert");
        // Runs the queued show transaction and then the main looper, so the dialog exists before
        // the latest one is fetched.
        activity.getFragmentManager().executePendingTransactions();
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}

/*
 * Shows a two-button alert dialog whose title comes from the fragment arguments, and passes button
 * presses on to an optional listener. newInstance puts the title into the arguments bundle, and
 * onCreateDialog reads it back when the framework builds the dialog. A press reaches the caller
 * only if setAlertDialogActionListener was called before it.
 */
package com.zenveno.english.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class AlertDialogFragment extends DialogFragment {
    public static final String PARAM_TITLE = "param_title";
    /**
     * Null until setAlertDialogActionListener runs; both button handlers check it, so a press with
     * no listener only closes the dialog.
     */
    private AlertDialogActionListener mListner;

    public static AlertDialogFragment newInstance(String title) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework needs an empty public constructor to recreate the fragment, and the title
     * survives because it lives in the arguments bundle.
     */
    public AlertDialogFragment() {
    }

    public void setAlertDialogActionListener(AlertDialogActionListener listener) {
        this.mListner = listener;
    }

    public interface AlertDialogActionListener {
        void positiveClick();

        void negativeClick();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Requires the arguments set by newInstance; a fragment built with the bare constructor
        // has no arguments bundle here.
        String title = getArguments().getString(PARAM_TITLE);
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListner != null) {
                            mListner.positiveClick();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListner != null) {
                            mListner.negativeClick();
                        }
                    }
                })
                .create();
    }
}

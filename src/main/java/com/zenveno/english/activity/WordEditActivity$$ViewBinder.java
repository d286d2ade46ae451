/*
 * Links WordEditActivity's annotated view fields to views looked up by id in the bound source. It
 * also routes clicks on the notebook label to noteTvClick, and unbind clears the same four fields.
 */
package com.zenveno.english.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenveno.english.R;

public class WordEditActivity$$ViewBinder<T extends WordEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout missing
    // any of these views fails during bind, not at first use.
    view = finder.findRequiredView(source, R.id.word_title_et, "field 'wordTitleEt'");
    target.wordTitleEt = finder.castView(view, R.id.word_title_et, "field 'wordTitleEt'");
    view = finder.findRequiredView(source, R.id.word_desc_et, "field 'wordDescEt'");
    target.wordDescEt = finder.castView(view, R.id.word_desc_et, "field 'wordDescEt'");
    view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.card_view, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.note_tv, "field 'noteTv' and method 'noteTvClick'");
    target.noteTv = finder.castView(view, R.id.note_tv, "field 'noteTv'");
    // The debouncing listener drops further clicks that arrive in quick succession, so one rapid
    // double tap does not open the notebook dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.noteTvClick();
      }
    });
  }

  /**
   * Nulling the fields drops the activity's references to its views once binding is released.
   */
  @Override public void unbind(T target) {
    target.wordTitleEt = null;
    target.wordDescEt = null;
    target.cardView = null;
    target.noteTv = null;
  }
}

/*
 * Butter Knife binder that finds the word flipper and the scroll view in a
 * WordDetailDisplayFragment's layout and assigns them to its fields. It fails with the quoted
 * field name if either view is missing, and unbind sets both back to null.
 */
package com.zenveno.english.fragment;

import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.zenveno.english.R;
import com.zenveno.english.widget.SwipeFlipper;

public class WordDetailDisplayFragment$$ViewBinder<T extends WordDetailDisplayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.word_flipper, "field 'wordFlipper'");
    target.wordFlipper = finder.castView(view, R.id.word_flipper, "field 'wordFlipper'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
  }

  @Override public void unbind(T target) {
    target.wordFlipper = null;
    target.scroll = null;
  }
}

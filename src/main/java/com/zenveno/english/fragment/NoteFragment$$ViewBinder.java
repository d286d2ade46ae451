/*
 * Butter Knife binder that finds the word list and the floating button in a NoteFragment's view,
 * assigns them to its fields and sends button clicks to fabClick. unbind clears both fields so the
 * fragment keeps no views after teardown.
 */
package com.zenveno.english.fragment;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenveno.english.R;

public class NoteFragment$$ViewBinder<T extends NoteFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.word_lv, "field 'wordLv'");
    target.wordLv = finder.castView(view, R.id.word_lv, "field 'wordLv'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'fabClick'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    // DebouncingOnClickListener filters rapid repeat taps before fabClick is called.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.fabClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.wordLv = null;
    target.fab = null;
  }
}

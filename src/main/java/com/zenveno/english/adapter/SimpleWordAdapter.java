package com.zenveno.english.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenveno.english.database.bean.Word;

import java.util.List;

/**
 * One row a word: the word over its description. It shows the list it is given, not a copy.
 */
public class SimpleWordAdapter extends ArrayAdapter<Word> {

    public SimpleWordAdapter(Context context, List<Word> words) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, words);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super reuses convertView or inflates simple_list_item_2 and fills text1 from the item's
        // toString(); both texts are then overwritten below.
        View view = super.getView(position, convertView, parent);
        Word word = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(word.getWord());
        ((TextView) view.findViewById(android.R.id.text2)).setText(word.getDescription());
        return view;
    }
}

/*
 * RecyclerView row holder that looks up the real_name_content_text TextView once at creation, so
 * binding a row needs no further search.
 */
package com.easy.money.ac.activity.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.easy.money.ac.R;

public final class AcDialogTest extends RecyclerView.ViewHolder {
    public final TextView textView;

    public AcDialogTest(View view) {
        super(view);
        textView = view.findViewById(R.id.real_name_content_text);
    }
}

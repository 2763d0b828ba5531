/*
 * inflate is the only way to get an instance, since the constructor is private. It inflates the
 * layout with no parent, looks up the four children by id, and passes them along with the
 * LinearLayout root. getRoot returns that root.
 */
package com.easy.money.ac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.easy.money.ac.R;

/**
 * The log query page: how many minutes back, the query and back buttons, and the result.
 */
public final class ActivityLogQueryTimeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button backButton;

    @NonNull
    public final EditText minutesText;

    @NonNull
    public final Button queryButton;

    @NonNull
    public final TextView resultText;

    /**
     * Private so that instances come only from inflate, which keeps the lookup and the
     * construction in one place.
     */
    private ActivityLogQueryTimeBinding(@NonNull LinearLayout rootView, @NonNull Button backButton,
            @NonNull EditText minutesText, @NonNull Button queryButton, @NonNull TextView resultText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.minutesText = minutesText;
        this.queryButton = queryButton;
        this.resultText = resultText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLogQueryTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is not attached and gets no parent-derived layout params.
        // The cast requires the layout's top view to be a LinearLayout.
        View root = inflater.inflate(R.layout.activity_log_query_time, null, false);
        return new ActivityLogQueryTimeBinding((LinearLayout) root, root.findViewById(R.id.backButton),
                root.findViewById(R.id.minutesText), root.findViewById(R.id.queryButton), root.findViewById(R.id.resultText));
    }
}

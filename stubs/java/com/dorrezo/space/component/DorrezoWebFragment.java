// Stand-in for the Dorrezo SDK's offerwall fragment (not served): a plain view naming the placement and user; it tells
// the app's listener when it opens and closes.
package com.dorrezo.space.component;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.dorrezo.space.Dorrezo;

public class DorrezoWebFragment extends Fragment {
    public static final String PLACEMENT = "placement";

    public static DorrezoWebFragment newInstance(String placement) {
        DorrezoWebFragment fragment = new DorrezoWebFragment();
        Bundle args = new Bundle();
        args.putString(PLACEMENT, placement);
        fragment.setArguments(args);
        return fragment;
    }

    private String placement() {
        return getArguments() != null ? getArguments().getString(PLACEMENT) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setText("Offerwall " + placement() + " for user " + Dorrezo.getUserId());
        return text;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (Dorrezo.getListener() != null) Dorrezo.getListener().onOfferWallOpen(placement());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (Dorrezo.getListener() != null) Dorrezo.getListener().onOfferWallClose(placement());
    }

    /** A result for a page the offerwall opened; the stand-in opens none, so it only logs. */
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        Log.i("DorrezoWebFragment", "result " + requestCode + "/" + resultCode);
    }
}

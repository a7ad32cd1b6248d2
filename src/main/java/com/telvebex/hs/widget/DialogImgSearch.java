package com.telvebex.hs.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.telvebex.hs.R;
import com.telvebex.hs.listener.DialogImgSearchListener;

/**
 * Choice of camera, album or cancel; each choice closes the dialog.
 */
public class DialogImgSearch extends DialogFragment {
    private DialogImgSearchListener listener;

    public DialogImgSearch(Activity activity) {
    }

    /** The fragment manager's copy after a recreation; it closes at once (see onCreate). */
    public DialogImgSearch() {
    }

    public void setDialogImgSearchListener(DialogImgSearchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // A restored copy has lost its listener; the screen that showed it asks again.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_img_search, container, false);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_camera) {
                    listener.clickCamera();
                } else if (v.getId() == R.id.tv_pic) {
                    listener.clickPic();
                }
                dismiss();
            }
        };
        view.findViewById(R.id.tv_camera).setOnClickListener(click);
        view.findViewById(R.id.tv_pic).setOnClickListener(click);
        view.findViewById(R.id.tv_cancel).setOnClickListener(click);
        return view;
    }
}

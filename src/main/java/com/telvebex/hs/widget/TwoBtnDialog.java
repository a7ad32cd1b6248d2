package com.telvebex.hs.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvebex.hs.R;

/**
 * Message with OK (clickOK(), close) and Cancel (close).
 */
public class TwoBtnDialog extends SuccessDialog {

    public TwoBtnDialog(Activity activity, String msg) {
        super(activity, msg);
        layoutId = R.layout.dialog_two_btn;
    }

    /** The fragment manager's copy after a recreation; it closes at once (see SuccessDialog.onCreate). */
    public TwoBtnDialog() {
        this(null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}

package com.telvebex.hs.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.telvebex.hs.R;
import com.telvebex.hs.listener.DialogStartPayListener;

/**
 * Message with one OK button: calls clickOK() and closes.
 */
public class SuccessDialog extends DialogFragment {
    private String msg;
    private DialogStartPayListener listener;
    protected int layoutId = R.layout.dialog_success;

    public SuccessDialog(Activity activity, String msg) {
        this.msg = msg;
    }

    /** The fragment manager's copy after a recreation; it closes at once (see onCreate). */
    public SuccessDialog() {
    }

    public void setDialogStartPayListener(DialogStartPayListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // A restored copy has lost its message and listener; the screen that showed it asks again.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(layoutId, container, false);
        ((TextView) view.findViewById(R.id.tv_msg)).setText(msg);
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.clickOK();
                dismiss();
            }
        });
        return view;
    }
}

package com.telvebex.hs.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.telvebex.hs.R;
import com.telvebex.hs.listener.VersionDialogListener;

/**
 * Update prompt. OK calls clickVersionOK() and stays open (the caller dismisses it once the
 * download is handed on); Cancel calls clickCancel() and closes.
 */
public class VersionDialog extends DialogFragment {
    private String msg;
    private VersionDialogListener listener;

    public VersionDialog(Activity activity, String msg) {
        this.msg = msg;
    }

    /** The fragment manager's copy after a recreation; it closes at once (see onCreate). */
    public VersionDialog() {
    }

    public void setVersionDialogListener(VersionDialogListener listener) {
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
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_version, container, false);
        ((TextView) view.findViewById(R.id.tv_msg)).setText(msg);
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.clickVersionOK();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.clickCancel();
                dismiss();
            }
        });
        return view;
    }
}

package com.dalrerio.rmc.home.projectmanage.enterprisesubunit.activity.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.dalrerio.rmc.R;

/**
 * Dialog that edits the text of one table cell: a single input line, prefilled with the cell's
 * value, with cancel and confirm. Confirm hands the text to the listener and closes the dialog
 * when the listener returns true.
 */
public class EnterpriseViewInfoTableEditDialog extends Dialog {

    /** Receives the confirmed text; returning true closes the dialog. */
    public interface OnSumbitListener {
        boolean onSubmit(String value);
    }

    private final EditText etValue;
    private OnSumbitListener mListener;

    public EnterpriseViewInfoTableEditDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_enterprise_info_table_edit);
        etValue = findViewById(R.id.et_table_value);
        findViewById(R.id.tv_table_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_table_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the dialog just closes.
                if (mListener == null || mListener.onSubmit(etValue.getText().toString())) {
                    dismiss();
                }
            }
        });
    }

    public void setTextHint(String hint) {
        etValue.setHint(hint);
    }

    /** Prefills the input, with the cursor at its end. */
    public void setValue(String value) {
        etValue.setText(value);
        etValue.setSelection(etValue.getText().length());
    }

    public void setOnSubmitListener(OnSumbitListener listener) {
        mListener = listener;
    }
}

/*
 * Shows a one-message alert in the dialog_qt_style layout with an OK button and an optional cancel
 * button. Although the class is itself a Dialog, the constructor builds and shows a separate
 * AlertDialog with a transparent theme, and every view lookup and the dismiss override work on
 * that inner dialog.
 */
package org.pelvavo.client.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.pelvavo.client.R;

/**
 * 蠢萌风格的弹窗,! QTStylePopupWindow
 */
public class QTAlertView extends Dialog {


    Dialog      dialog;
    ImageButton btnOk;
    ImageButton btnCancel;

    public static void showAlert(Context ctx, String msg) {
        // The constructor already shows the dialog, so the new instance can be discarded; OK
        // simply closes it.
        new QTAlertView(ctx, msg, false);

    }

    public QTAlertView(Context context, String msg, boolean showCancelButton) {
        super(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_Transparent);
        this.dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
        // The content view is set after show() so that the AlertDialog's own layout, installed
        // when it is first created, does not replace this one.
        dialog.getWindow().setContentView(R.layout.dialog_qt_style);

        TextView lbMessage = (TextView) this.dialog.getWindow().findViewById(R.id.qt_msg);
        this.btnOk = (ImageButton) this.dialog.getWindow().findViewById(R.id.btn_ok);
        this.btnCancel = (ImageButton) this.dialog.getWindow().findViewById(R.id.btn_cancel);
        lbMessage.setText(msg);


        this.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QTAlertView.this.dismiss();
            }
        });
        this.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QTAlertView.this.dismiss();
            }
        });

        if (!showCancelButton) {
            this.btnCancel.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnOk.getLayoutParams();
            // With the cancel button gone, clearing the OK button's margins drops the gap that
            // separated the pair.
            layoutParams.setMargins(0, 0, 0, 0);
            this.btnOk.setLayoutParams(layoutParams);
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ImageButton getBtnOk() {
        return btnOk;
    }

    public ImageButton getBtnCancel() {
        return btnCancel;
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

}

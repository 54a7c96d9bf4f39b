/*
 * Shows a modal message dialog started for a result and reports the user's choice back to the
 * caller. show() packs the type, title and text into the Intent under the request code given by
 * the caller. onCreate picks the OK-only or the yes/no layout from the type bits. OK and yes both
 * finish with RESULT_OK and no finishes with RESULT_CANCELED, while tapping the dialog area goes
 * back. Every exit goes through the overridden finish, which turns off the closing animation.
 */
package com.ralnevex.rar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import unnamed.BaseActivity;
import unnamed.ClickDispatcher;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public class MessageBox extends BaseActivity {

    private void initCanelDialog() {
        findViewById(R.id.cl_dialog_message).setOnClickListener(new ClickDispatcher(this, 0));
    }

    private void cancelDialog(View v) {
        onBackPressed();
    }

    /**
     * The caller gets the answer in its onActivityResult under actionResult as the request code.
     */
    public static void show(Activity activity, int msgType, String msgTitle, String msgText, int actionResult) {
        Intent it = new Intent(activity, MessageBox.class);
        it.putExtra("msgtype", msgType);
        it.putExtra("msgtitle", msgTitle);
        it.putExtra("msgtext", msgText);
        activity.startActivityForResult(it, actionResult);
    }

    public void btnok_clicked(View view) {
        setResult(RESULT_OK);
        finish();
    }

    public void btnyes_clicked(View view) {
        setResult(RESULT_OK);
        finish();
    }

    public void btnno_clicked(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation resources make the dialog close without a transition.
        overridePendingTransition(0, 0);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent it = getIntent();
        int msgType = it.getIntExtra("msgtype", 0);

        // Any type bit other than 0x40000000 selects the yes/no layout.
        setContentView(((msgType & 0xbfffffff) == 0) ? R.layout.dialog_messagebox_ok : R.layout.dialog_messagebox_noyes);

        String title = it.getStringExtra("msgtitle");
        TextView delete_title = findViewById(R.id.tv_delete_dialog_title);
        // A question mark is always added to the title, even for OK-only messages.
        delete_title.setText(title + "?");
        String message = it.getStringExtra("msgtext");
        TextView msg_text = (TextView) findViewById(R.id.messagebox_info);
        msg_text.setText(message);
        initCanelDialog();
    }

    /**
     * Static entry point that forwards a click on the given dialog to its private cancel handler,
     * which goes back with no explicit result.
     */
    public static void onDialogClicked(MessageBox box, View view) {
        box.cancelDialog(view);
    }
}

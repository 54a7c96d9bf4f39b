/*
 * Displays the archive comment received in the "arccmt" intent extra inside an editable text
 * field, under a toolbar whose title is set from a string resource. onCreate sets the layout
 * before the toolbar setup looks up its views.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.feature.archive_more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import unnamed.BaseActivity;
import unnamed.ClickHandler2;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public class InfoCommentActivity extends BaseActivity {


    /**
     * Closes with RESULT_OK and no result intent, so edits made to the comment text are not passed
     * back.
     */
    public void btnok_clicked(View v) {
        setResult(RESULT_OK);
        finish();
    }

    private void setup_toolbar() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            // A layout without a toolbar skips all toolbar setup.
            if (toolbar == null) return;
            setSupportActionBar(toolbar);

            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

            // Заголовок Toolbar
            TextView title = findViewById(R.id.tv_title);
            // If tv_title is absent this throws, the catch below logs it, and the navigation
            // listener is never attached.
            title.setText(getString(R.string.info_arc_comment));

            toolbar.setNavigationOnClickListener(new ClickHandler2(this, 8));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info_comment);
        setup_toolbar();
        EditText editText = (EditText) findViewById(R.id.info_comment_text);
        Intent intent = getIntent();
        editText.setText(intent.getStringExtra("arccmt"));
    }

}

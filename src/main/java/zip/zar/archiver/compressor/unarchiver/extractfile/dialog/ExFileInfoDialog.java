package zip.zar.archiver.compressor.unarchiver.extractfile.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import unnamed.BaseActivity;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/**
 * Tells the user, before the storage picker opens, to pick the memory card's root folder. OK hands
 * the caller's request code "resint" back, so the picker then opens with it.
 */
public class ExFileInfoDialog extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exfile_info);
    }

    public void btnok_clicked(View view) {
        Intent intent = new Intent();
        intent.putExtra("resint", getIntent().getIntExtra("resint", 0));
        setResult(RESULT_OK, intent);
        finish();
    }

    public void btncancel_clicked(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }
}

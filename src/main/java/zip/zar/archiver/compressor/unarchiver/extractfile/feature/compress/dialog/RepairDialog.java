/*
 * Asks the user to confirm repairing one or more selected archives and reports the answer to the
 * caller as RESULT_OK or RESULT_CANCELED, with no extras. onCreate builds the question from the
 * selnames extra and attaches a click handler to the dialog container.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import unnamed.ClickHandler2;
import unnamed.BaseActivity;
import unnamed.PathUtils;
import unnamed.StringResources;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public class RepairDialog extends BaseActivity
{
	public static final int RESULT_CANCELED = 0;

	public void btncancel_clicked(View v)
	{
		setResult(RESULT_CANCELED);
		finish();
	}

	public void btnok_clicked(View v)
	{
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_repair);

		// Stays empty when selnames is absent, so the question shows no text.
		String title = "";
		String[] selnames = getIntent().getStringArrayExtra("selnames");

		if (selnames!=null)
		{
			// A single name fills ask_repair_single; zero or several names fill
			// ask_repair_multiple with the count, so 3 selections format it with 3.
			if (selnames.length==1)
			{
				String selectedFileName = selnames[0];
				// For a .rev volume, ask to repair the corresponding .rar archive instead.
				if (selectedFileName.endsWith(".rev"))
				{
					selectedFileName = PathUtils.replaceExtension(selectedFileName, "rar");
				}
				title = String.format(StringResources.getString(R.string.ask_repair_single), selectedFileName);
			}
			else
				title = String.format(StringResources.getString(R.string.ask_repair_multiple), selnames.length);
		}

		TextView ask_view = findViewById(R.id.cmdrepair_title);
		// The null checks let the layout omit either view without a crash.
		if (ask_view!=null)
			ask_view.setText(title);
		View dlg_view = findViewById(R.id.cl_dialog_repair);
		if (dlg_view!=null)
			dlg_view.setOnClickListener(new ClickHandler2(this, 11));
	}

	@Override
	public final void finish()
	{
		// Closes the dialog with no transition animation.
		super.finish();
		overridePendingTransition(0, 0);
	}
}

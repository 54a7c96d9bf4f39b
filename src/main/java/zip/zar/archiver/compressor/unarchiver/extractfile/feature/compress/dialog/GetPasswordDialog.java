/*
 * Shows a password prompt as an activity and hands the entered password back to its caller as a
 * char array in the result intent, together with a flag string and an optional remember time.
 * onCreate builds the hint text and hides controls based on the pswtype, arcfmt and cmdoptype
 * extras, and restores the ShowPassword, EncryptNames and PswRememberMinutes preferences. The OK
 * and show-password handlers write those same preferences back, so the user's choices carry over
 * to the next prompt.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.dialog;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnevex.rar.utils.SystemF;

import java.util.Arrays;

import unnamed.BaseActivity;
import unnamed.ClickDispatcher;
import unnamed.EditorActionHandler;
import unnamed.MessageFormatter;
import unnamed.PasswordType;
import unnamed.PathUtils;
import unnamed.StringBuilderFactory;
import unnamed.StringResources;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public class GetPasswordDialog extends BaseActivity
{
	public static final int RESULT_CANCELED = 0;

	/**
	 * Cancels without a result intent, so the caller receives no password extras.
	 */
	public void btncancel_clicked(View v)
	{
		setResult(RESULT_CANCELED);
		finish();
	}

	public void btnok_clicked(View v)
	{
		Intent it = new Intent();
		EditText inp = findViewById(R.id.getpsw_edit);
		int password_len = inp.length();
		// The text is read into a char array rather than a String so that the buffer can be zeroed
		// at the end of the method.
		char[] password = new char[password_len];
		inp.getText().getChars(0, password_len, password, 0);
		// Drops a leading U+FEFF byte order mark, so text of length 4 that starts with it yields a
		// 3-char password.
		if (password_len>0 && password[0]==0xFEFF)
			password = Arrays.copyOfRange(password, 1, password_len);
		it.putExtra("respsw", password);
		CheckBox chbox = findViewById(R.id.getpsw_encnames);
		boolean enc_names = chbox.isChecked();
		it.putExtra("resstr", enc_names ? "YH" : "Y");
		int remember_minutes = 0;
		try
		{
			// Empty or non-numeric input leaves remember_minutes at 0.
			remember_minutes = Integer.parseInt(((EditText)findViewById(R.id.getpsw_minutes)).getText().toString());
		}
		catch (NumberFormatException ignored)
		{
		}
		SharedPreferences.Editor editor = SystemF.getSharedPref().edit();
		editor.putBoolean("EncryptNames", enc_names);
		// Only a positive value is saved; zero or a negative value becomes 0, and the previously
		// stored PswRememberMinutes is kept.
		if (remember_minutes>0)
			editor.putInt("PswRememberMinutes", remember_minutes);
		else
			remember_minutes = 0;
		editor.apply();
		chbox = findViewById(R.id.getpsw_remember);
		// The remember time is returned only when the remember box is ticked and the password
		// isn't empty, and it can then be 0.
		if (chbox.isChecked() && password_len>0)
			it.putExtra("resrempsw", remember_minutes);
		setResult(RESULT_OK, it);
		finish();
		// Clears the local array after the result has been set.
		Arrays.fill(password, '\0');
	}

	public void btnshowpsw_clicked(View v)
	{
		EditText edit_view = findViewById(R.id.getpsw_edit);
		CheckBox chbox = findViewById(R.id.getpsw_showpsw);
		boolean show_psw = chbox.isChecked();
		try
		{
			// The cursor position is saved and restored around the input-type change so that
			// editing continues at the same spot.
			int cursor_pos = edit_view.getSelectionStart();
			if (show_psw)
				edit_view.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			else
				edit_view.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			edit_view.setSelection(cursor_pos);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		SharedPreferences.Editor editor = SystemF.getSharedPref().edit();
		// Stored so that onCreate starts the next prompt in the same visible or hidden mode.
		editor.putBoolean("ShowPassword", show_psw);
		editor.apply();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_password);
		Intent intent = getIntent();
		String hint = StringResources.getString(R.string.get_password_hint) + "\r\n\r\n";
		// pswtype must be a valid PasswordType ordinal; if it is absent, it defaults to 1.
		PasswordType pswtype = PasswordType.values()[intent.getIntExtra("pswtype", 1)];
		String fname = intent.getStringExtra("fname");
		TextView info_view = findViewById(R.id.getpsw_info);
		// Dispatch on the password request type's position in its enum
		switch (pswtype.ordinal())
		{
			// Example: with arcname and a non-empty fname, the hint becomes the prefix, then
			// PathUtils.getName of arcname, then ": ", then file_string formatted with fname.
			case 1:
			{
				String arcname = intent.getStringExtra("arcname");
				if (arcname!=null)
				{
					hint = StringBuilderFactory.create(hint).append(PathUtils.getName(arcname)).toString();
					if (fname!=null && !fname.isEmpty())
						hint = MessageFormatter.append(hint, ": ");
				}
				if (fname!=null && !fname.isEmpty())
					hint = StringBuilderFactory.create(hint).append(String.format(StringResources.getString(R.string.file_string), fname)).toString();
				break;
			}
			// Here fname, not arcname, is the archive path shown.
			case 2:
			{
				hint = StringBuilderFactory.create(hint).append(String.format(StringResources.getString(R.string.archive_string), PathUtils.getName(fname))).toString();
				break;
			}
			case 0:
			{
				// The view is hidden, but the bare prefix text is still set on it below.
				info_view.setVisibility(View.GONE);
				break;
			}
		}
		info_view.setText(hint);
		EditText inp_view = findViewById(R.id.getpsw_edit);
		inp_view.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		inp_view.setOnEditorActionListener(new EditorActionHandler(this));
		int arcformat = intent.getIntExtra("arcfmt", 0);
		// The defaults arcfmt 0 and cmdoptype 2 hide the encrypt-names box and show the remember
		// controls.
		int cmdoptype = intent.getIntExtra("cmdoptype", 2);
		if (cmdoptype==2 || arcformat==1)
			findViewById(R.id.getpsw_encnames).setVisibility(View.GONE);
		if (SystemF.getSharedPref().getBoolean("ShowPassword", false))
		{
			inp_view.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			CheckBox chbox = findViewById(R.id.getpsw_showpsw);
			chbox.setChecked(true);
		}
		if (SystemF.getSharedPref().getBoolean("EncryptNames", false))
		{
			CheckBox chbox = findViewById(R.id.getpsw_encnames);
			chbox.setChecked(true);
		}
		EditText minutes_view = findViewById(R.id.getpsw_minutes);
		// The remember field is prefilled with the saved minutes, or 5 if none are saved; any
		// other cmdoptype hides the remember controls and attaches a click handler to the dialog
		// container instead.
		if (cmdoptype==2)
			minutes_view.setText(String.valueOf(SystemF.getSharedPref().getInt("PswRememberMinutes", 5)));
		else
		{
			minutes_view.setVisibility(View.GONE);
			findViewById(R.id.getpsw_remember).setVisibility(View.GONE);
			findViewById(R.id.getpsw_minutes_text).setVisibility(View.GONE);

			findViewById(R.id.cl_dialog_password).setOnClickListener(new ClickDispatcher(this, 8));
		}
	}

	/**
	 * Closes the dialog with no transition animation.
	 */
	@Override
	public final void finish()
	{
		super.finish();
		overridePendingTransition(0, 0);
	}
}

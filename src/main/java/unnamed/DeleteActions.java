/*
 * Deletes files on storage or inside an archive. deleteRecursive removes a tree depth first and
 * reports each file to an optional BackgroundAPI. deleteFromArchive queues removal of matching
 * library records, then sends the SelectionStore selection to the BackgroundCommand activity.
 * confirmDelete builds the prompt for the browser's selection and shows it through MessageBox.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralnevex.rar.BackgroundAPI;
import com.ralnevex.rar.BackgroundCommand;
import com.ralnevex.rar.ListItem;
import com.ralnevex.rar.MessageBox;
import com.ralnevex.rar.RarJni;
import com.ralnevex.rar.utils.SystemF;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.database.AppDatabase;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.ExternalCard;

/**
 * In-own-archive deletion functions, as well as a generic one for internal/sdcard.
 */
final public class DeleteActions
{
	/**
	 * Children go first so a directory is empty when it is deleted, and symlinked directories are
	 * not entered. Children with absolute paths of 2048 characters or more are skipped and kept,
	 * so their parent's delete then fails.
	 */
	public static void deleteRecursive(File f, AsyncTask<?, ?, ?> task, BackgroundAPI background)
	{
		if (f.isDirectory() && !SystemF.isSymlink(f)) {
			File[] files = f.listFiles();
			if (files != null)
				for (File inner : files) {
					// Skip entries with overly long paths
					if (inner.getAbsolutePath().length() < 2048)
						deleteRecursive(inner, task, background);
				}
		}

		// Cancellation is checked per file: once the task is cancelled, the walk still recurses
		// but deletes nothing more.
		if (task == null || !task.isCancelled()) {
			boolean deleted = f.delete();
			if (background != null) {
				background.startFileProcess(f.getName(), R.string.deleting);

				if (!deleted)
					background.addMessage(-1, String.format(StringResources.getString(R.string.error_file_delete), f.getName()), true);
			}
		}
	}

	public static void deleteFromArchive(Activity activity, String archiveName) {
		String[] fileNames = SelectionStore.getInstance().getSelectedFiles().keySet().toArray(new String[0]);
		if (fileNames==null || fileNames.length<=0) return;

		ArrayList<String> list = new ArrayList<>(Arrays.asList(fileNames));
		// The database removal runs on the io scheduler and is not awaited; its errors are only
		// printed.
		Completable.fromAction(() -> AppDatabase.getInstance(activity).queryDB().deleteLibraryItemsByPath(list))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(() -> { }, Throwable::printStackTrace);

		RarJni.LibCmdData data = new RarJni.LibCmdData();
		data.fileNames=fileNames;
		data.arcName=archiveName;

		Intent intent=new Intent(activity,BackgroundCommand.class);
		intent.putExtra("cmdoptype",4);
		intent.putExtra("cmddata",data);
		// The outcome returns to the activity's onActivityResult with request code 7.
		activity.startActivityForResult(intent,7);
	}

	public static void confirmDelete(Activity activity, ArchiveBrowserFragment lister) {
		boolean itemIsLocation = (new File(lister.currentDir).isDirectory());
		String[] fileNames = lister.getSelectedNames (lister.archiveMode);
		if (fileNames.length==0)
		{
			Toast.makeText(activity,R.string.no_files_selected,Toast.LENGTH_SHORT).show();
			return;
		}

		String s;
		if (fileNames.length != 1) {
			s = String.format(StringResources.getString(R.string.ask_del_multiple), fileNames.length);
		} else if (fileNames[0].equals ("*")) {
			s = StringResources.getString(R.string.ask_del_entire_arc);
		} else if (fileNames[0].endsWith ("/*")) {
			s = String.format(StringResources.getString(R.string.ask_del_entire_folder), fileNames[0].substring(0,fileNames[0].length() - 2));
		} else {
			File tl=new File (fileNames[0]);
			String s1 = TextUtils.isEmpty (tl.getName()) ? fileNames[0] : tl.getName();
			s = String.format(StringResources.getString(R.string.ask_del_single), s1);
		}

		boolean warnIntCard = false;
		boolean warnExtCard = false;
		boolean isUsb = false;
		// Root warnings need real storage with every non-dummy item selected. When the current
		// directory is the internal storage or a card root, they replace the message chosen above.
		if (!lister.archiveMode) {     // Don't warn for things that are in archives
			boolean all_real = true;
			for (ListItem i : lister.fileList)
				if (!i.isDummy())
					if (!i.selected)
						all_real = false;
			if (all_real)
			{
				String intCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
				warnIntCard = lister.currentDir.equals(intCardPath);
				ExternalCard.ExternalCardInfo cardInfo = ExternalCard.findCardByPath(lister.currentDir);
				if (cardInfo != null)
				{
					isUsb = cardInfo.isUsb;
					warnExtCard = lister.currentDir.equals(cardInfo.path);
				}
				if (warnIntCard) s = StringResources.getString(R.string.ask_del_int_card);
				if (warnExtCard) s = StringResources.getString(isUsb ? R.string.ask_del_drive : R.string.ask_del_ext_card);
			}
		}

		// If the current directory exists on disk, it is dropped from the favourites by removing
		// the same index from the parallel FavNames and FavLocations lists; this happens before
		// the user answers.
		if (itemIsLocation) {
			String s1=lister.currentDir;

			SharedPreferences prefs=SystemF.getSharedPref();
			ArrayList<String> names = SystemF.prefStringsRead(prefs, "FavNames");
			ArrayList<String> locations = SystemF.prefStringsRead(prefs,"FavLocations");

			int animal = -1;
			for (int i = 0; i < locations.size(); i++) {
				if (TextUtils.equals(s1,locations.get(i))) {
					animal = i;
					break;
				}
			}
			if (animal != -1) {
				names.remove (animal);
				locations.remove (animal);
				SharedPreferences.Editor prefsEditor=prefs.edit();
				SystemF.prefStringsSave(prefsEditor,"FavNames",names);
				SystemF.prefStringsSave(prefsEditor,"FavLocations",locations);
				prefsEditor.apply();
			}
		}


		int flags=1;

		// A root warning changes the dialog flags.
		if (warnIntCard || warnExtCard) flags = 1073741825;

		MessageBox.show(activity,flags, StringResources.getString(R.string.maincmd_delete),s,42);
	}

}

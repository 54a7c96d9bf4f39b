/*
 * Routes callbacks from many sources to one target object. Each callback casts `target` to the
 * type it needs and forwards the event. Only `loadFiles` reads `type`: 10 lists a handler's
 * selected paths, and any other value queries the media store for archive files. Each instance
 * must be built with a target whose class matches the callback it is registered for, or the cast
 * throws `ClassCastException`.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.database.Cursor;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.ralnevex.rar.ListItem;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import zip.zar.archiver.compressor.unarchiver.extractfile.appconfig.SupportInAppUpdate;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.config.AdvancedArcOptionsFragment;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.config.GetArcNameActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.FileBrowserActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.filter.FilterAdapter;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.filter.FilterFileActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.filter.FilterFileFragment;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.MainActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.more.SFPMoreAdapter;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.more.SFPMoreObject;

public final class ActionDispatcher2 implements OnSuccessListener<Object>, AdvancedArcOptionsFragment.ChangeListener, InterstitialAdManager.DismissListener, SupportInAppUpdate.OnSuccessListener, SFPMoreAdapter.OnItemClickListener, androidx.lifecycle.Observer<Object> {
	// Selects which callback behaviour applies to the target object
	public final int type;
	/**
	 * Held as `Object` and cast again in every method, so one instance serves only the callbacks
	 * that fit its target's class.
	 */
	public final Object target;

	/**
	 * Always finishes with `onSuccess`. A failure on one row is printed and that row is skipped,
	 * while an exception thrown by the query itself propagates.
	 */
	public final void loadFiles(io.reactivex.SingleEmitter<Object> emitter) {
		switch (type) {
			default:
				FileQueryHolder fileQueryHolder = (FileQueryHolder) target;
				Objects.requireNonNull(fileQueryHolder);
				ArrayList arrayList = new ArrayList();
				// These are SQL LIKE patterns, where `%` matches any prefix and `_` matches
				// exactly one character, so `%.r__` matches both `a.rar` and `a.r01`.
				String[] strArr = {"%.r__", "%.a__", "%.z__", "%.zipx", "%.jar", "%.7z", "%.gz", "%.tgz", "%.bz2", "%.bz", "%.tbz", "%.tbz2", "%.xz", "%.txz", "%.lz", "%.tlz", "%.tar", "%.iso", "%.lzh", "%.lha", "%.z", "%.taz", "%.001"};
				AbstractMap selectedMap = SelectionStore.getInstance().getSelectedFiles();
				StringBuilder stringBuilder = new StringBuilder();
				// The count must equal `strArr.length` (23) so that each pattern has one `?`
				// placeholder; a mismatch breaks argument binding.
				for (int i = 0; i < 23; i++) {
					stringBuilder.append(i == 0 ? "_data like ?" : " OR _data like ?");
				}
				// Newest files come first, and column 1 of the projection is read below as the
				// file path.
				Cursor cursor = fileQueryHolder.context.getContentResolver().query(KeyboardUtils.getFilesUri(), MediaListLoader.projection, stringBuilder.toString(), strArr, "date_modified DESC");
				// A null or empty cursor yields an empty list, which is still emitted.
				if (!(cursor == null || cursor.getCount() <= 0)) {
					while (cursor.moveToNext()) {
						try {
							int itemType;
							String string = cursor.getString(1);
							ListItem listItem = new ListItem(string);
							// The media type is only computed once the file exists, is non-empty
							// and has a supported path; a negative type excludes the file.
							if (listItem.exists() && listItem.size != 0 && PathUtils.isSupported(string) && (itemType = MediaListLoader.getMediaType(listItem.name, fileQueryHolder.category)) >= 0) {
								listItem.type = itemType;
								listItem.isNormalView = true;
								// An item is marked selected when its path is a key in the shared
								// selection map.
								listItem.selected = selectedMap.containsKey(string);
								arrayList.add(listItem);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				// Closing is done outside the row loop, so it also happens when the cursor was
				// empty.
				if (cursor != null) {
					try {
						cursor.close();
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}
				emitter.onSuccess(arrayList);
				return;
			case 10:
				FileActionHandler fileActionHandler = (FileActionHandler) target;
				Objects.requireNonNull(fileActionHandler);
				ArrayList arrayList2 = new ArrayList();
				// The items follow the key order of the handler's selection map.
				for (String path : fileActionHandler.selectedFiles.keySet()) {
					arrayList2.add(KeyboardUtils.createFileItem(fileActionHandler.activity, path));
				}
				emitter.onSuccess(arrayList2);
				return;
		}
	}

	/**
	 * Re-enables saving on the general fragment only if that fragment has been created.
	 */
	public final void cancelRequest() {
		ArcNameGeneralFragment arcNameGeneralFragment = ((GetArcNameActivity) target).generalFragment;
		if (arcNameGeneralFragment != null) {
			arcNameGeneralFragment.setSaveEnabled(true);
		}
	}

	@Override
	public final void onDismiss() {
		// Opens the library first, then finishes with a result only when the activity was asked to
		// close on completion.
		FileBrowserActivity fileBrowserActivity = (FileBrowserActivity) target;
		FileBrowserActivity.openLibrary(fileBrowserActivity, true);
		if (fileBrowserActivity.closeOnDone) {
			fileBrowserActivity.finishWithResult();
		}
	}

	@Override
	public final void onSucces(AppUpdateInfo appUpdateInfo) {
		int i;
		MainActivity mainActivity = (MainActivity) target;
		String[] strArr = MainActivity.storagePermissions;
		Objects.requireNonNull(mainActivity);
		int availableVersionCode = appUpdateInfo.availableVersionCode();
		try {
			i = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			i = 0;
		}
		if (availableVersionCode > i) {
			mainActivity.inAppUpdate.startUpdate(appUpdateInfo);
			return;
		}
		Analytics analytics = Analytics.instance;
		// The prompt is due when the stored open count plus one is a multiple of 3 and the app is
		// not rated: a stored 2 gives 3 (due), a stored 3 gives 4 (not due). The count is only
		// read here.
		if (((analytics.preferences.getInt("k_count_open_app", 0) + 1) % 3 != 0 || analytics.preferences.getBoolean("k_is_rated", false)) ? false : true) {
			// Skipped when no dialog exists or the activity is paused.
			if (mainActivity.rateDialog != null && !mainActivity.paused) {
				if (mainActivity.canShowRatePrompt && !mainActivity.isRateDialogShowing()) {
					mainActivity.rateDialog.show(mainActivity.getSupportFragmentManager(), "bottom_rate_dialog");
					// Clearing the flag stops a second prompt until something sets it again.
					mainActivity.canShowRatePrompt = false;
				}
			}
		}
	}

	@Override
	public final void onChanged(Object obj) {
		onFilterChanged(obj);
	}

	public final void onFilterChanged(Object obj) {
		FilterFileActivity filterFileActivity = (FilterFileActivity) target;
		Map map = (Map) obj;
		for (FilterFileFragment filterFileFragment : filterFileActivity.fragments) {
			// Each fragment's adapter gets its own copy, so changes through one adapter do not
			// reach the others or the emitted map.
			HashMap hashMap = new HashMap(map);
			FilterAdapter filterAdapter = filterFileFragment.adapter;
			if (filterAdapter != null) {
				filterAdapter.subItems = hashMap;
			}
			// Runs even when the adapter is null.
			filterFileFragment.restoreSelections();
		}
	}

	public ActionDispatcher2(Object obj, int i) {
		this.type = i;
		this.target = obj;
	}

	@Override
	public final void onSuccess(Object obj) {
		// Receives the Play update task result and hands it to the in-app update helper.
		SupportInAppUpdate.handleUpdateInfo((SupportInAppUpdate) target, (AppUpdateInfo) obj);
	}

	@Override
	public final void onItemClick(SFPMoreObject sFPMoreObject) {
		SmartFilePickerView.handleMoreAction((SmartFilePickerView) target, sFPMoreObject);
	}
}

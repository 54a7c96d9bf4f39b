/*
 * Fragment that lists files to send and files received in one RecyclerView. Paths arrive in the
 * argument bundle from newInstance, and onCreate turns the ones still on disk into TransferItem
 * lists. onCreateView binds the layout, and onViewCreated feeds those lists to a
 * FileTransferAdapter and wires the upload button. Removing a row calls back into onItemRemoved,
 * which asks for confirmation before DeleteConfirmListener acts.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.transfer.SelectFileTransferActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.transfer.TransferMangerActivity;

public class ShareTransferFragment extends BaseFragment implements FileTransferAdapter.OnItemRemovedListener {

	/**
	 * These bundle keys are shared by newInstance and onCreate, and both must use the same strings
	 * for the lists to round-trip.
	 */
	private static final String ARG_SHARE = "param1";
	private static final String ARG_RECEIVE = "param2";

	public ArrayList<String> sharePaths;
	public ArrayList<String> receivePaths;
	public FragmentTransferManagerBinding binding;
	public FileTransferAdapter adapter;
	public ArrayList<TransferItem> sendItems;
	public ArrayList<TransferItem> receiveItems;
	public ActivityCallback listener;

	/**
	 * Stored in onAttach and used for the adapter, layout manager and dialogs, so those steps need
	 * the fragment attached first.
	 */
	public Context context;

	public static ShareTransferFragment newInstance(ArrayList<String> sharePaths, ArrayList<String> listReceive) {
		ShareTransferFragment f = new ShareTransferFragment();
		Bundle args = new Bundle();
		args.putStringArrayList(ARG_SHARE, sharePaths);
		args.putStringArrayList(ARG_RECEIVE, listReceive);
		f.setArguments(args);
		return f;
	}

	@Override
	public final void onAttach(@NonNull Context context) {
		super.onAttach(context);
		this.context = context;
	}

	/**
	 * Skips paths whose file no longer exists, so the result can be shorter than paths. It returns
	 * an empty list for null or empty input.
	 */
	public final List<TransferItem> createTransferItems(int type,
	                                                    ArrayList<String> paths) {
		if (paths == null || paths.isEmpty()) {
			return new ArrayList<>();
		}
		List<TransferItem> items = new ArrayList<>();
		for (int i = 0; i < paths.size(); i++) {
			String path = paths.get(i);
			File file = new File(path);
			if (file.exists()) {
				TransferItem item = new TransferItem();
				item.fileName = file.getName();
				item.downloadSize = file.length();
				item.realPaths = file.getAbsolutePath();
				item.type = type;
				items.add(item);
			}
		}
		return items;
	}

	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args == null) {
			return;
		}
		sharePaths = args.getStringArrayList(ARG_SHARE);
		receivePaths = args.getStringArrayList(ARG_RECEIVE);
		// type 1 marks files to send, type 2 received files
		sendItems = (ArrayList<TransferItem>) createTransferItems(1, sharePaths);
		// The casts hold because every return path of createTransferItems builds an ArrayList.
		receiveItems = (ArrayList<TransferItem>) createTransferItems(2, receivePaths);
	}

	@Nullable
	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater,
	                               @Nullable ViewGroup container,
	                               @Nullable Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_transfer_manager, container, false);
		// id tracks the view being looked up, so the exception below names whichever required view
		// was missing.
		int id = R.id.fab_upload;
		FloatingActionButton fabUpload = (FloatingActionButton) ViewFinder.findChildViewById(view, R.id.fab_upload);
		if (fabUpload != null) {
			id = R.id.rv_transfer_manager;
			RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_transfer_manager);
			if (recyclerView != null) {
				// The layout root is taken to be a FrameLayout and becomes the binding's root.
				FrameLayout root = (FrameLayout) view;
				binding = new FragmentTransferManagerBinding(root, fabUpload, recyclerView);
				return root;
			}
		}
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		adapter = new FileTransferAdapter(context, true);
		adapter.removeListener = this;
		// Send items fill the adapter's top section and received items fill its bottom section.
		adapter.updateTopItems(sendItems);
		adapter.updateBottomItems(receiveItems);
		binding.recyclerView.setAdapter(adapter);
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
		// Adds dp4 below row 0 when there are no send items, or below the row at position
		// sendItems.size() otherwise. It adds dp100 below the last row, overriding the smaller
		// gap. With 3 send items, row 3 gets dp4, but if it is also the last row it gets dp100.
		binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(@NonNull Rect outRect,
			                           @NonNull View view,
			                           @NonNull RecyclerView parent,
			                           @NonNull RecyclerView.State state) {
				int position = parent.getChildAdapterPosition(view);
				if (position == 0 && sendItems != null && sendItems.isEmpty()) {
					outRect.bottom = (int) getResources().getDimension(R.dimen.dp4);
				} else if (sendItems != null && !sendItems.isEmpty() && position == sendItems.size()) {
					outRect.bottom = (int) getResources().getDimension(R.dimen.dp4);
				}
				if (parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1) {
					outRect.bottom = (int) getResources().getDimension(R.dimen.dp100);
				}

			}
		});
		binding.fabUpload.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick() {
				ActivityCallback callback = ShareTransferFragment.this.listener;
				if (callback != null) {
					// The callback is cast to TransferMangerActivity, so a host of any other type
					// throws ClassCastException here. Request code 135 lets that activity
					// recognise the file picker's result.
					TransferMangerActivity activity = (TransferMangerActivity) callback;
					Intent intent = new Intent(activity, SelectFileTransferActivity.class);
					intent.putStringArrayListExtra("extra_share_path", activity.sharePaths);
					activity.startActivityForResult(intent, 135);
				}
			}
		});
	}

	@Override
	public final void onItemRemoved(int pos) {
		// With 3 send items, positions 0 through 3 count as send rows and positions 4 onward as
		// received rows.
		boolean isSendItem = pos <= sendItems.size();
		final ConfirmDialog dialog = new ConfirmDialog(context);
		int titleId = isSendItem ? R.string.rm_send_file_title : R.string.del_receive_file_title;
		dialog.setTitleText(titleId);
		dialog.setMessageText(isSendItem ? R.string.rm_send_file_msg : R.string.del_receive_file_msg);
		dialog.setNegativeButtonText(R.string.cancel);
		dialog.setPositiveButtonText(R.string.btn_ok);
		// DeleteConfirmListener receives this fragment, the dialog, the send flag and the
		// position, which is all the context the confirmation carries.
		dialog.listener = new DeleteConfirmListener(this, dialog, isSendItem, pos);
		dialog.show();
	}

	/**
	 * Implemented by the activity hosting this fragment.
	 */
	public interface ActivityCallback {
	}
}

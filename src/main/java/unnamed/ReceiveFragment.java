/*
 * Lists the files a server offers and moves files to and from it, working from a base address
 * passed as argument "param1". onCreateView binds the views, and onViewCreated wires the buttons
 * and the list and then calls loadRemoteList, which fetches /content_download and shows each entry
 * as a download row (type 3). Files picked for sending go through uploadFile to /upload as type 4
 * rows. A row tap reaches onItemRemoved, which either offers confirmCancel for a running transfer,
 * offers to delete an idle upload, or pings /ping/<id> and then downloads. Every request handle
 * goes into compositeDisposable, and transfer handles also go into downloadDisposables keyed by
 * item, so onDetach can stop them all; requests run on the io scheduler and report back on the
 * main thread.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.CacheControl;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.SelectFileActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.transfer.TransferMangerActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.transfer.receive.ScanQrActivity;

public class ReceiveFragment extends BaseFragment implements FileTransferAdapter.OnItemRemovedListener {
    public static final int DEFAULT_STATUS = 0;
    public ReceiveFragmentBinding binding;
    public CompositeDisposable compositeDisposable;
    /**
     * Maps a transfer item to its running transfer handle; confirmCancel reads this map, so an
     * item without an entry cannot be cancelled.
     */
    public HashMap downloadDisposables;
    public Context context;
    public FileTransferAdapter adapter;

    /**
     * Base address read from argument "param1"; the paths /content_download, /ping/<id>,
     * /download/<id> and /upload are appended to it as plain text.
     */
    public String serverUrl;

    /**
     * Upload rows added by uploadFile; they are kept on the fragment, not the view, and are handed
     * to the adapter again each time the view is created.
     */
    public ArrayList selectedItems;
    /**
     * Remote list from the last successful response, replaced as a whole on each load and also
     * used by the item decoration to place spacing.
     */
    public List<TransferItem> transferItems;
    /**
     * The click handlers cast this to TransferMangerActivity, so any listener set here must be
     * that activity; while it is null, the upload, Wi-Fi and scan buttons do nothing.
     */
    public TransferListener listener;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Kept for toasts, dialogs, the adapter and the Wi-Fi checks; the lifecycle sets it before
        // onCreate and onCreateView run.
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            this.serverUrl = arguments.getString("param1");
        }

        // These collections are created here, before onCreateView and onViewCreated use them, and
        // they live as long as the fragment, not its view.
        this.downloadDisposables = new HashMap();
        this.selectedItems = new ArrayList();
        this.transferItems = new ArrayList();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment returns this root itself and the system
        // adds it to the container.
        View root = inflater.inflate(R.layout.fragment_receive, container, false);
        // Id of the view being looked up, reported if it is missing
        int id = R.id.cl_error;
        // Views are checked in a fixed order, and the first one missing stops the chain; if
        // rv_receive were absent, id would still hold R.id.rv_receive when control falls through
        // to the throw below.
        ConstraintLayout errorLayout = (ConstraintLayout) ViewFinder.findChildViewById(root, R.id.cl_error);
        if (errorLayout != null) {
            id = R.id.fab_upload;
            FloatingActionButton uploadButton = (FloatingActionButton) ViewFinder.findChildViewById(root,
                    R.id.fab_upload);
            if (uploadButton != null) {
                id = R.id.fl_receive_content;
                FrameLayout contentLayout = (FrameLayout) ViewFinder.findChildViewById(root, R.id.fl_receive_content);
                if (contentLayout != null) {
                    id = R.id.iv_scan_qr;
                    AppCompatImageView scanQrView = (AppCompatImageView) ViewFinder.findChildViewById(root,
                            R.id.iv_scan_qr);
                    if (scanQrView != null) {
                        id = R.id.ll_connect_err;
                        // Only checked for presence; this view is not passed to the binding.
                        if ((LinearLayout) ViewFinder.findChildViewById(root, R.id.ll_connect_err) != null) {
                            id = R.id.pb_loading;
                            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(root, R.id.pb_loading);
                            if (progressBar != null) {
                                id = R.id.rl_scan_input;
                                RelativeLayout scanInputLayout = (RelativeLayout) ViewFinder.findChildViewById(root,
                                        R.id.rl_scan_input);
                                if (scanInputLayout != null) {
                                    id = R.id.rv_receive;
                                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(root,
                                            R.id.rv_receive);
                                    if (recyclerView != null) {
                                        id = R.id.tv_enable_wifi;
                                        AppCompatTextView enableWifiView = (AppCompatTextView) ViewFinder
                                                .findChildViewById(root, R.id.tv_enable_wifi);
                                        if (enableWifiView != null) {
                                            id = R.id.tv_err_message;
                                            AppCompatTextView errorMessageView = (AppCompatTextView) ViewFinder
                                                    .findChildViewById(root, R.id.tv_err_message);
                                            if (errorMessageView != null) {
                                                id = R.id.tv_err_note;
                                                if ((AppCompatTextView) ViewFinder.findChildViewById(root,
                                                        R.id.tv_err_note) != null) {
                                                    id = R.id.tv_err_title;
                                                    if ((AppCompatTextView) ViewFinder.findChildViewById(root,
                                                            R.id.tv_err_title) != null) {
                                                        id = R.id.tv_input_address;
                                                        AppCompatTextView inputAddressView = (AppCompatTextView) ViewFinder
                                                                .findChildViewById(root, R.id.tv_input_address);
                                                        if (inputAddressView != null) {
                                                            // The layout's root must be a FrameLayout, or this
                                                            // cast throws ClassCastException.
                                                            FrameLayout rootLayout = (FrameLayout) root;
                                                            this.binding = new ReceiveFragmentBinding(rootLayout,
                                                                    errorLayout, uploadButton, contentLayout,
                                                                    scanQrView, progressBar, scanInputLayout,
                                                                    recyclerView, enableWifiView, errorMessageView,
                                                                    inputAddressView);
                                                            return rootLayout;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; getResourceName turns the saved id into its
        // resource name for the message.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDetach() {
        // Disposes every tracked transfer and request so its callbacks stop once the fragment has
        // lost its context.
        if (compositeDisposable != null) {
            // clear disposes each handle in the set but leaves the set usable, so addDisposable
            // can keep adding to it if the fragment attaches again.
            compositeDisposable.clear();
        }
        if(downloadDisposables != null) {
            // addDisposable also put each map value into the set; the map entries themselves stay
            // in place.
            Iterator iterator = downloadDisposables.values().iterator();

            while(iterator.hasNext()) {
                Disposable disposable = (Disposable) iterator.next();
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        }

        System.gc();
        super.onDetach();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The picker is started by the activity, so its result comes back to the activity under
        // request code 136, not to this fragment.
        binding.uploadButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick() {
                if (listener != null) {
                    ComponentActivity activity = (TransferMangerActivity) listener;

                    // Launch browse activity.
                    Intent intentBrowseGlobal = new Intent(
                            activity, SelectFileActivity.class);
                    intentBrowseGlobal.putExtra("browseflonly", false);
                    intentBrowseGlobal.putExtra("browsef_hide_action", true);
                    // The title goes in as a string resource id, not as text.
                    int titleInt = R.string.browse_common;
                    intentBrowseGlobal.putExtra("browsetitle", titleInt);
                    String dataRoot = Environment.getExternalStorageDirectory().
                            getAbsolutePath();
                    intentBrowseGlobal.putExtra("browsesrc", dataRoot);
                    intentBrowseGlobal.putExtra("browse_disable_long_click", true);
                    activity.startActivityForResult(
                            intentBrowseGlobal, 136);
                }
            }
        });

        binding.enableWifiView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick() {
                if (listener != null) {
                    ((TransferMangerActivity) listener).openWifiSettings();
                }
            }
        });

        // Clears the activity's checkOnResume flag before starting the scanner under request code
        // 137, whose result also goes to the activity.
        binding.scanQrView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick() {
                if (listener != null) {
                    TransferMangerActivity activity = (TransferMangerActivity) listener;
                    activity.checkOnResume = false;
                    activity.startActivityForResult(new Intent(activity, ScanQrActivity.class), 137);
                }
            }
        });

        // Builds a fresh connect dialog on each tap; both its buttons get the fragment, the dialog
        // binding and the dialog, so they can read the typed address and close the dialog.
        binding.inputAddressView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick() {
                DialogConnectBinding dialogConnectBinding = DialogConnectBinding.inflate(getLayoutInflater());
                BaseDialog dialog = new ConnectDialogPresenter(context, dialogConnectBinding);
                dialogConnectBinding.titleText.setText(R.string.input_address_title);
                dialogConnectBinding.connectButton.setText(R.string.cta_connect);
                dialogConnectBinding.addressInput.setText("http://");
                dialogConnectBinding.addressInput.setSelection(7);
                dialogConnectBinding.connectButton.setOnClickListener(
                        new ConnectClickListener(ReceiveFragment.this, dialogConnectBinding, dialog));
                dialogConnectBinding.cancelButton.setOnClickListener(
                        new CancelClickListener(ReceiveFragment.this, dialogConnectBinding, dialog));

                // The keyboard is requested before show, so it opens together with the dialog.
                KeyboardUtils.showKeyboard(context);
                dialog.show();
            }
        });


        adapter = new FileTransferAdapter(this.context, false);
        // Makes row taps call onItemRemoved on this fragment.
        adapter.removeListener = this;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        binding.recyclerView.setAdapter(adapter);
        // Adds dp4 below the first row after the remote list (position 0 when that list is empty)
        // and dp100 below the last adapter row; with 3 remote items and 5 adapter rows, position 3
        // gets dp4 and position 4 gets dp100.
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // This branch is skipped only for position 0 while transferItems is non-null and
                // empty, which is the case the else branch handles.
                if(position != 0 || transferItems == null || !transferItems.isEmpty()) {
                    if(transferItems != null && !transferItems.isEmpty() && position == transferItems.size()) {
                        outRect.bottom = (int)getResources().getDimension(R.dimen.dp4);
                    }
                } else {
                    outRect.bottom = (int)getResources().getDimension(R.dimen.dp4);
                }

                // Applied last, so on the final row dp100 replaces any dp4 set above.
                if(parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = (int)getResources().getDimension(R.dimen.dp100);
                }

            }
        });
        // The remote list is reloaded on every view creation, and the kept upload rows are then
        // shown again.
        loadRemoteList();
        adapter.updateBottomItems(selectedItems);
    }

    /**
     * With Wi-Fi on and a valid address, fetches the list; otherwise it shows the matching error
     * state at once without a request.
     */
    public final void loadRemoteList() {
        boolean validAddress = false;
        // The address must parse as a URL, convert to a URI and match Patterns.WEB_URL; a parse
        // exception leaves validAddress false, which routes control to the error branch below.
        if (KeyboardUtils.isWifiConnected(context) && !serverUrl.isEmpty()) {
            try {
                new URL(serverUrl).toURI();
                validAddress = Patterns.WEB_URL.matcher(serverUrl).matches();
            } catch (MalformedURLException | URISyntaxException e) {
                e.printStackTrace();
            }
        }

        if (validAddress) {
            // Shows the spinner while the request runs; showConnectionState hides it.
            binding.progressBar.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            builder.append(serverUrl).append("/content_download");
            SingleObserver<Object> singleObserver = new SingleObserver<Object>() {
                @Override
                public final void onSubscribe(Disposable d) {
                    // Tracked in the set only, so onDetach disposes this request.
                    addDisposable(ReceiveFragment.this, null, d);
                }

                @Override
                public final void onSuccess(Object data) {
                    String response = (String) data;
                    // A null or empty body skips parsing and leaves the connection state as it
                    // was; the adapter still gets the current list below.
                    if (response != null && !TextUtils.isEmpty(response)) {
                        try {
                            // On a syntax error the list is cleared. Gson returns null for a
                            // literal JSON null, and both cases are shown as an address error.
                            transferItems = new Gson().fromJson(response, new TypeToken<List<TransferItem>>() {}.getType());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            transferItems = null;
                        }

                        if(transferItems == null) {
                            transferItems = new ArrayList<>();
                            showConnectionState(1);
                        } else {
                            Iterator it = transferItems.iterator();

                            while(it.hasNext()) {
                                TransferItem model = (TransferItem) it.next();
                                // Marks each remote entry as a download row, which is the type
                                // onItemRemoved treats as a download.
                                model.type = 3;
                            }

                            showConnectionState(2);
                        }
                    }
                    // The remote list always fills the adapter's top part, with the upload rows
                    // below it.
                    adapter.updateTopItems(transferItems);
                }

                @Override
                public final void onError(Throwable e) {
                    e.printStackTrace();
                    Toast.makeText(context,
                            R.string.connect_ip_address_err, Toast.LENGTH_SHORT).show();
                    showConnectionState(1);
                }
            };
            String url = builder.toString();
            LoaderBuilder.LoaderKey loaderKey = new LoaderBuilder.LoaderKey(url);
            // A no-store cache policy is set on the request, so each load goes to the server.
            loaderKey.httpConfig = new CacheControl.Builder().noStore().build();
            // The request runs on the io scheduler, and results come back on the main thread,
            // where the callbacks may touch views.
            new LoaderBuilder(loaderKey)
                    .build()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(singleObserver);
        } else {
            // Wi-Fi on means the address was at fault, so state 1 and the address message are
            // shown; Wi-Fi off gives state 0 and the no-connection message.
            String errorMessage = context.getString(KeyboardUtils.isWifiConnected(context) ? R.string.connect_ip_address_err : R.string.no_connection_err);
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            showConnectionState(KeyboardUtils.isWifiConnected(context) ? 1 : 0);
        }

    }

    /**
     * State 0 means no Wi-Fi, 1 means a bad address or a failed request, and 2 means connected.
     * Any value other than 2 hides the scan and input bar and shows the error panel; 0 adds the
     * enable-Wi-Fi link and 1 the address error view. A value such as 5 shows the panel with
     * neither of these and leaves the message text unchanged.
     */
    public final void showConnectionState(int state) {
        boolean error = state != 2;
        binding.progressBar.setVisibility(View.GONE);
        binding.scanInputLayout.setVisibility(error ? View.GONE : View.VISIBLE);
        binding.errorLayout.setVisibility(error ? View.VISIBLE : View.GONE);
        binding.enableWifiView.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        binding.addressErrorView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);

        if (state == 0) {
            binding.errorMessageView.setText(R.string.err_connect_layout_msg);
        }

        if (state == 1) {
            binding.errorMessageView.setText(R.string.err_adderss_layout_msg);
        }
    }

    @Override
    public final void onItemRemoved(int position) {
        if(!KeyboardUtils.isWifiConnected(context)) {
            Toast.makeText(context, R.string.download_err_msg, Toast.LENGTH_SHORT).show();
        } else {
            ArrayList items = adapter.displayItems;
            // position indexes the adapter's displayItems; a null or empty list, or a null entry,
            // ends the call with nothing done.
            TransferItem item = (TransferItem) (items != null && !items.isEmpty() ? items.get(position) : null);
            if (item == null) {
                return;
            }

            ConfirmDialog removeDi;

            // Upload row: while it has progress, the tap offers to cancel it; otherwise it offers
            // to remove the row through DeleteClickListener, which gets the position.
            if (item.type == 4) {
                if (item.progress > 0) {
                    this.confirmCancel(false, item);
                } else {
                    removeDi = new ConfirmDialog(context);
                    removeDi.setTitleText(R.string.remove_transfer_item_title);
                    removeDi.setMessageText(R.string.remove_transfer_msg);
                    removeDi.setNegativeButtonText(R.string.cancel);
                    removeDi.setPositiveButtonText(R.string.btn_ok);
                    removeDi.listener = new DeleteClickListener(this, removeDi, position);
                    removeDi.show();
                }
                return;
            }

            // Download row: a running download offers cancel; an idle one is checked on the server
            // first. Rows of any other type are ignored.
            if (item.type == 3) {
                if (item.progress > 0) {
                    this.confirmCancel(true, item);
                    return;
                }

                // Ask the server whether the file is available before downloading it
                StringBuilder builder = new StringBuilder();
                builder.append(serverUrl)
                        .append("/ping")
                        .append("/").append(item.downloadId);
                LoaderBuilder.LoaderKey loaderKey = new LoaderBuilder.LoaderKey(builder.toString());
                loaderKey.httpConfig = new CacheControl.Builder().noStore().build();
                SingleObserver<Object> singleObserver = new SingleObserver<Object>() {
                    @Override
                    public final void onSubscribe(Disposable d) {
                        // As with the list request, this request is tracked in the set only.
                        addDisposable(ReceiveFragment.this, null, d);
                    }

                    @Override
                    public final void onSuccess(Object data) {
                        String response = (String) data;
                        // Only three replies are handled: an empty body gives an address toast,
                        // "No content" says the file can't be downloaded, and "Available" starts
                        // the download; any other text does nothing.
                        if (TextUtils.isEmpty(response)) {
                            Toast.makeText(context,
                                    R.string.connect_ip_address_err,
                                    Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.equals(response, "No content")) {
                            Toast.makeText(context,
                                    R.string.unable_download_file_msg,
                                    Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.equals(response, "Available")) {
                            String url = serverUrl + "/download/" + item.downloadId;
                            String downloadPath = FileUtils.getDownloadPath();
                            File downloadDir = new File(downloadPath);
                            // The download folder is created when missing; mkdirs' result is only
                            // printed.
                            if (!downloadDir.exists()) {
                                System.out.println(downloadDir.mkdirs());
                            }

                            // getName keeps only the last part of the name the server sent, so
                            // "a/b/report.pdf" becomes "report.pdf"; "." and ".." are refused
                            // because they name the folder itself or its parent.
                            String fileName = item.fileName == null ? null : new File(item.fileName).getName();
                            if (".".equals(fileName) || "..".equals(fileName)) {
                                Toast.makeText(context,
                                        R.string.unable_download_file_msg,
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                            String filePath = FileUtils.resolveFileName(downloadDir, fileName, false);
                            String targetPath = FileUtils.getDownloadPath();
                            LoaderBuilder downloadLoader = new LoaderBuilder(
                                    new LoaderBuilder.Options(url, targetPath, filePath));
                            // The same callback type, with the same argument 14, is used for
                            // uploads in uploadFile.
                            downloadLoader.callback = new DispatchTask(ReceiveFragment.this, item, 14);
                            // filePath goes both to the loader and to ResultObserver2, which also
                            // gets the item.
                            downloadLoader.download()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ResultObserver2(ReceiveFragment.this, item, filePath));
                        }
                    }

                    @Override
                    public final void onError(Throwable e) {
                        // Any ping failure, whatever its kind, is shown as a timeout.
                        e.printStackTrace();
                        Toast.makeText(context,
                                R.string.request_timeout,
                                Toast.LENGTH_SHORT).show();
                    }
                };

                new LoaderBuilder(loaderKey)
                        .build()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(singleObserver);
            }
        }
    }

    /**
     * Asks before stopping the transfer of item; isDownload picks the download or upload texts and
     * what happens to the row afterwards.
     */
    public final void confirmCancel(final boolean isDownload, final TransferItem item) {
        // With no set yet, nothing has been tracked, so there is nothing to cancel.
        if (this.compositeDisposable == null) {
            return;
        }

        // Only an item whose handle was stored with addDisposable(fragment, item, d) can be
        // cancelled; for any other item the tap does nothing.
        final Disposable disposable = (Disposable)this.downloadDisposables.get(item);
        if (disposable == null) {
            return;
        }

        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitleText(isDownload
                ? R.string.cancel_download
                : R.string.cancel_upload);
        dialog.setMessageText(isDownload ? R.string.cancel_download_msg
                : R.string.cancel_upload_msg);
        dialog.setNegativeButtonText(R.string.cancel);
        dialog.setPositiveButtonText(R.string.btn_ok);
        dialog.listener = new ConfirmDialog.ConfirmCallback() {
            @Override
            public final void onAccept() {
                dialog.dismiss();
                // Only when the set still held the handle (now disposed, which stops the transfer)
                // is the row updated, so a transfer that already finished is left as shown.
                boolean delete = ReceiveFragment.this.compositeDisposable.remove(disposable);
                if (delete) {
                    downloadDisposables.remove(item);
                    if (isDownload) {
                        // A stopped download goes back to progress 0, so the next tap on it takes
                        // the ping path again.
                        item.progress = 0;
                        adapter.notifyItemChanged(adapter.indexOfPath(item.realPaths));
                    } else {
                        // An upload row is found by its file path and removed, and the upload
                        // button hidden by uploadFile is shown again.
                        int removed = adapter.indexOfPath(item.realPaths);
                        adapter.removeItem(removed);
                        binding.uploadButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public final void onCancel() {
                dialog.dismiss();
            }
        };
        dialog.show();
    }

    /**
     * Resets the row the way a cancelled download is reset and drops its map entry, but does not
     * dispose its handle.
     */
    public final void removeItem(TransferItem model) {
        model.progress = 0;
        adapter.notifyItemChanged(adapter.indexOfPath(model.realPaths));
        downloadDisposables.remove(model);
        binding.uploadButton.setVisibility(View.VISIBLE);
    }

    /**
     * Adds the file at path to the upload list and posts it to the server's /upload, hiding the
     * upload button until it ends.
     */
    public final void uploadFile(String path) {
        File file = new File(path);
        TransferItem item = new TransferItem();
        item.fileName = file.getName();
        // File.length gives 0 for a file that does not exist.
        item.downloadSize = file.length();
        item.realPaths = file.getAbsolutePath();
        // Type 4 marks an upload, which onItemRemoved treats as an upload row.
        item.type = 4;
        selectedItems.add(item);
        adapter.updateBottomItems(selectedItems);
        // Hidden while this upload runs; confirmCancel and removeItem show it again.
        binding.uploadButton.setVisibility(View.GONE);
        // The loader gets the /upload address, the file's folder and its name as separate parts.
        LoaderBuilder loader = new LoaderBuilder(new LoaderBuilder.Options(serverUrl + "/upload", file.getParent(), file.getName()));
        loader.callback = new DispatchTask(this, item, 14);
        loader.upload()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UploadCallback(this, item));
    }

    /**
     * Every handle goes into the set, which is created on first use; one with an item is also
     * kept by that item. A second handle for the same item replaces its map entry, while the set
     * keeps both.
     */
    public static void addDisposable(ReceiveFragment fragment, TransferItem model, Disposable disposable) {
        if (fragment.compositeDisposable == null) {
            fragment.compositeDisposable = new CompositeDisposable();
        }

        fragment.compositeDisposable.add(disposable);
        if (model != null) {
            fragment.downloadDisposables.put(model, disposable);
        }
    }

    /**
     * Declares no methods; the click handlers cast the listener to TransferMangerActivity instead.
     */
    public interface TransferListener {}
}

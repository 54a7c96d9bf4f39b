/*
 * Follows one file download started by ReceiveFragment. The subscription is filed under the
 * transfer item. Success shows a toast with the saved path and failure shows a fixed message. Both
 * outcomes remove the item from the fragment.
 */
package unnamed;

import android.widget.Toast;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/** Download observer of ReceiveFragment: tracks the download of model and reports its end. */
public final class ResultObserver2 implements SingleObserver<Object> {
    public final ReceiveFragment owner;
    public final TransferItem model;
    public final String fileName;

    public ResultObserver2(ReceiveFragment owner, TransferItem model, String fileName) {
        this.owner = owner;
        this.model = model;
        this.fileName = fileName;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // The subscription is stored against model through the fragment's static helper, which
        // ties it to that row.
        ReceiveFragment.addDisposable(owner, model, d);
    }

    @Override
    public final void onSuccess(Object path) {
        // The emitted value, not fileName, fills the success string's placeholder.
        Toast.makeText(owner.context, owner.context.getString(R.string.download_success_msg, path), Toast.LENGTH_SHORT).show();
        owner.removeItem(model);
    }

    @Override
    public final void onError(Throwable e) {
        e.printStackTrace();
        Toast.makeText(owner.context, R.string.unable_download_file_msg, Toast.LENGTH_SHORT).show();
        // The item is removed on failure as well, so a failed download leaves no row behind in the
        // list.
        owner.removeItem(model);
    }
}

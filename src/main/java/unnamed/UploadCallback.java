/*
 * Handles the result of an upload for one transfer item. The subscription is registered with the
 * fragment, and either outcome shows a toast and then removes the item from the fragment.
 */
package unnamed;

import android.widget.Toast;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public final class UploadCallback implements SingleObserver {
    public final ReceiveFragment owner;
    public final TransferItem model;

    public UploadCallback(final ReceiveFragment owner, final TransferItem model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public final void onSubscribe(final Disposable d) {
        ReceiveFragment.addDisposable(this.owner, this.model, d);
    }

    @Override
    public final void onSuccess(final Object responseCode) {
        // Only response code 200 counts as success; any other code, 201 for example, shows the
        // error message.
        Integer response = (Integer) responseCode;
        Toast.makeText(
            owner.context,
            response.intValue() == 200 ? R.string.upload_success_msg : R.string.upload_err_msg,
            Toast.LENGTH_SHORT
        ).show();
        owner.removeItem(model);
    }

    @Override
    public final void onError(final Throwable e) {
        Toast.makeText(
            owner.context,
            R.string.upload_err_msg,
            Toast.LENGTH_SHORT
        ).show();
        owner.removeItem(model);
    }
}

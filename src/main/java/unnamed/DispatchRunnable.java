package unnamed;



import java.util.List;

import zip.zar.archiver.compressor.unarchiver.extractfile.rate.StarRateView;

/**
 * Runs one deferred call chosen by taskType. payload and argument are cast to the types that case
 * expects, so a mismatched pair throws ClassCastException inside run().
 */
public final class DispatchRunnable implements Runnable
{
    public final Object argument;
    public final Object payload;
    // selects which deferred call run() performs with payload and argument
    public final int taskType;

    public DispatchRunnable(final Object payload, final Object argument, final int taskType) {
        this.taskType = taskType;
        this.payload = payload;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (this.taskType) {
            // Any taskType other than 0 lands here. payload is treated as a StarRateView, and
            // targetIndex advances only after animateStars returns.
            default: {
                final StarRateView starRateView = (StarRateView)this.payload;
                final List list = (List)this.argument;
                starRateView.animateStars(list);
                ++starRateView.targetIndex;
                return;
            }
            case 0: {
                final ResultCallbacks.Callback callback = (ResultCallbacks.Callback)this.payload;
                final CallbackRunner owner = (CallbackRunner)this.argument;
                // owner is only checked for null and is not used afterwards.
                CommonUtils2.requireNonNullParam(callback, "$callback");
                CommonUtils2.requireNonNullParam(owner, "this$0");
                ((ResultCallbacks.SimpleCallback)callback).onDone();
                return;
            }
        }
    }
}

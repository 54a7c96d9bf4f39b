/*
 * Keyframe animation with no keyframes whose value always comes from the value callback. The
 * callback receives the fixed staticValue as both of its two value arguments. Progress is stored
 * as given, the maximum is fixed at 1, and every keyframe lookup returns the callback's value.
 */
package unnamed;

import java.util.Collections;

public final class CallbackAnimation<K, A> extends KeyframeAnimation2<K, A> {
    public final A staticValue;

    public CallbackAnimation(LottieValueCallback lottieValueCallback, A a) {
        super(Collections.emptyList());
        setValueCallback(lottieValueCallback);
        this.staticValue = a;
    }

    @Override // unnamed.KeyframeAnimation2
    public final void onValueChanged() {
        // Listeners are told of changes only while a callback is set.
        if (this.valueCallback != null) {
            super.onValueChanged();
        }
    }

    @Override // unnamed.KeyframeAnimation2
    public final A getValue() {
        LottieValueCallback lottieValueCallback = this.valueCallback;
        A a = this.staticValue;
        // Relies on valueCallback being set, as the constructor does.
        return (A) lottieValueCallback.getValue(a, a);
    }

    @Override // unnamed.KeyframeAnimation2
    public final void setProgress(float f) {
        this.progress = f;
    }

    @Override // unnamed.KeyframeAnimation2
    public final float getMaxProgress() {
        return 1.0f;
    }

    @Override // unnamed.KeyframeAnimation2
    public final A getValueAt(Keyframe<K> keyframe, float f) {
        return getValue();
    }
}

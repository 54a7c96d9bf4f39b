/*
 * Wraps a renderer so that callers can flush its controller.
 */
package unnamed;

public final class TargetHolder {
    public final Renderer2<?> target;

    public TargetHolder(Renderer2<?> target) {
        this.target = target;
    }

    public final void flush() {
        target.controller.flush();
    }
}

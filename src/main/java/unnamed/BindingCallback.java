package unnamed;

/**
 * Pairs the showcase owner with its content binding; both references are fixed at construction.
 */
public final class BindingCallback {
	public final AnalyticsBridge outer;
	public final ShowcaseBinding viewBinding;

	public BindingCallback(final AnalyticsBridge outer, final ShowcaseBinding viewBinding) {
		this.outer = outer;
		this.viewBinding = viewBinding;
	}
}

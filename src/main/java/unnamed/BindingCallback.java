package unnamed;

/**
 * Pairs the owning dialog with its content binding; both references are fixed at construction.
 */
public final class BindingCallback implements ViewBindingProvider {
	public final DialogOwner outer;
	public final ContentBinding viewBinding;

	public BindingCallback(final DialogOwner outer, final ContentBinding viewBinding) {
		this.outer = outer;
		this.viewBinding = viewBinding;
	}
}

/*
 * Wraps a ViewProvider binding as a RecyclerView holder, using the binding's view as the item view
 * and keeping the binding for later access.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public class BindingViewHolder<T extends ViewProvider> extends RecyclerView.ViewHolder {
	public T binding;

	public BindingViewHolder(T binding) {
		super(binding.getView());
		this.binding = binding;
	}
}

package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Translates a model into data that a {@link DataFetcher} can load.
 *
 * @param <Model> The type of the model.
 * @param <Data> The type of the data.
 */
public interface ModelLoader<Model, Data> {

  /**
   * Holds the {@link Key} identifying a load, its alternate keys (always empty here) and the
   * {@link DataFetcher} for its data.
   */
  final class LoadData<Data> {
    public final Key key;
    public final List<Key> alternateKeys;
    public final DataFetcher<Data> fetcher;

    /**
     * Throws NullPointerException if key or fetcher is null. Callers cannot supply alternate keys.
     */
    public LoadData(Key key, DataFetcher<Data> fetcher) {
      List<Key> alternateKeys = Collections.<Key>emptyList();
      this.key = Objects.requireNonNull(key, "Argument must not be null");
      this.alternateKeys = Objects.requireNonNull(alternateKeys, "Argument must not be null");
      this.fetcher = Objects.requireNonNull(fetcher, "Argument must not be null");
    }
  }

  /**
   * Returns the {@link LoadData} for the given model.
   *
   * @param model The model to load data for.
   */
  LoadData<Data> buildLoadData(
      Model model,
      int width,
      int height,
      Options options);

  /**
   * Returns true if this loader handles the given model.
   *
   * @param model The model to check.
   */
  boolean handles(Model model);

}

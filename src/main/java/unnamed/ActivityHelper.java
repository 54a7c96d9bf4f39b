package unnamed;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screen-side data of a list: the selection (store.liveData), the workspace records of the
 * listed files by path (viewModel.events / viewModel.liveData) and their grouping for the
 * splash screen (repository.load(), presenter.view).
 */
public final class ActivityHelper {
    public final Activity activity;
    public final ViewModel viewModel = new ViewModel();
    public final Store store = new Store();
    public final Presenter presenter = new Presenter();

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }

    /** Publishes the current selection. */
    public final void create() {
        store.liveData.setValue(SelectionStore.getInstance().getSelectedFiles());
    }

    /** Publishes the workspace records of the listed files. */
    public final void register() {
        viewModel.events.setValue(viewModel.records);
    }

    public final void start() {
        viewModel.liveData.setValue(viewModel.records);
    }

    /** Adds record to the list of group in records. */
    public final void addRecord(Map<Integer, List<EventRecord>> records, EventRecord record, int group) {
        List<EventRecord> list = records.get(group);
        if (list == null) {
            list = new ArrayList<>();
            records.put(group, list);
        }
        list.add(record);
    }

    public final void refresh() {
        register();
    }

    public static final class ViewModel {
        public final HashMap<String, List<EventRecord>> records = new HashMap<>();
        public final MutableLiveData<Object> events = new MutableLiveData<>();
        public final MutableLiveData<Object> liveData = new MutableLiveData<>();
        public final Repository repository = new Repository();
    }

    public static final class Repository {
        // The workspace tables have no query yet (WorkspaceDao), so no record is ever delivered.
        public final LiveData<List<EventRecord>> load() {
            return new MutableLiveData<>();
        }
    }

    public static final class Store {
        public final MutableLiveData<Object> liveData = new MutableLiveData<>();
    }

    public static final class Presenter {
        public RecordView view;
    }

    public interface RecordView {
        void showItems(Map<Integer, List<EventRecord>> records);
    }
}

package unnamed;

import com.ralnevex.rar.ListItem;

import java.util.List;

/**
 * A library tab that shows the rows LibraryActionHelper loads.
 */
public interface LibraryView {
    void showItems(List<ListItem> items);
}

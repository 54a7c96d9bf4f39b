package unnamed;

/**
 * The library screen as FileActionHandler reaches it: its presenter holds the view that reloads
 * both lists after a compress or an extract.
 */
public interface LibraryContract {

    interface View {
        void reload();
    }
}

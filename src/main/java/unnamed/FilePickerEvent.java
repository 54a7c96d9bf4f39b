package unnamed;

/**
 * An update for the library's file picker.
 */
public final class FilePickerEvent {
}

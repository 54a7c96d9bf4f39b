/*
 * Mutable settings-list row that holds icon, header, title, type and action values along with
 * switch and checked state.
 */
package unnamed;

public final class SettingItem {
    public int type;
    public int resIcon;
    public String titleRes;
    public int headerRes;
    public int flags;
    public boolean isSwitch;
    public int action;
    public boolean checked;

    public SettingItem(boolean isSwitch, int action, int type, int resIcon, int headerRes, String titleRes) {
        this.isSwitch = isSwitch;
        this.action = action;
        this.type = type;
        this.resIcon = resIcon;
        // flags starts at zero and checked keeps its default of false. Both are public and can be
        // changed after construction.
        this.flags = 0;
        this.headerRes = headerRes;
        this.titleRes = titleRes;
    }

}

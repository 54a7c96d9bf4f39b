/*
 * Holds one menu entry: a numeric id that selects its icon and title, an active flag the user
 * toggles, and an enable flag. Gson maps id and isActive by their serialized names, and isEnable
 * by its field name.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.more;

import com.google.gson.annotations.SerializedName;

public class SFPMoreObject {

  @SerializedName("id") private int id;
  @SerializedName("isActive") private boolean isActive;
  private boolean isEnable;

  public boolean isEnable() {
    return isEnable;
  }

  public void setEnable(boolean enable) {
    isEnable = enable;
  }

  public void setId(int id) {
    this.id = id;
  }

  public int getId() {
    return id;
  }

  public boolean isActive() {
    return isActive;
  }

  public void setActive(boolean active) {
    isActive = active;
  }
}

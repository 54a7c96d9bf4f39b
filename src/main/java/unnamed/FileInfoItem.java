/*
 * File entry that exposes the inherited name, path, size and type fields, and builds a full path
 * under a default directory and a debug string.
 */
package unnamed;

public final class FileInfoItem extends FileItem {

   /**
    * Joins the default path, a slash and the name, so a default of /storage and a name of a.zip
    * give /storage/a.zip.
    */
   public final String getFullPath() {
      return StringBuilderFactory.builderOf(KeyboardUtils.getDefaultPath(), "/").append(name).toString();
   }

   public String getName() {
      return this.name;
   }

   public String getPath() {
      return this.path;
   }

   public long getSize() {
      return this.size;
   }

   public int getType() {
      return this.type;
   }

   public String toString() {
      StringBuilder result = new StringBuilder();
      // The cloudId, webContentLink, mimeType and cloudPath slots always append a null String,
      // which StringBuilder writes as the text null.
      result.append("FileInfo{cloudId='").append((String) null);
      result.append('\'');
      result.append(", webContentLink='").append((String) null);
      result.append('\'');
      result.append(", mimeType='").append((String) null).append('\'');
      result.append(", cloudPath='").append((String) null).append('\'');
      result.append(", name='").append(name);
      result.append('\'');
      result.append(", path='").append(path).append('\'');
      result.append(", selected=").append(selected);
      result.append(", mtime=").append(mtime);
      result.append(", dir=").append(dir).append(", size=").append(size);
      result.append(", type=").append(type).append('}');
      return result.toString();
   }
}

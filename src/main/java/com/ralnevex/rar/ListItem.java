/*
 * Holds one entry in a file list, either from archive listing data (packed size, encryption,
 * dictionary size, flags) or built from a real file path. Path-based instances read name, type,
 * size and modification time from the file system once, at construction. They also answer
 * existence and parent queries from the stored path at each call.
 */
package com.ralnevex.rar;

import android.text.TextUtils;

import java.io.File;

import unnamed.FileItem;

public class ListItem extends FileItem {
    public boolean encrypted;
    public int dictSize;
    public int flags;
    public long packedSize;
    public long duration;
    public boolean isNormalView;

    private Object fileGroup;

    public ListItem() {
    }

    /**
     * Copies the name, type, sizes, time, selection and archive attributes; path, duration,
     * isNormalView and fileGroup are left as a new instance has them.
     */
    public ListItem(ListItem listItem) {
        name = listItem.name;
        dir = listItem.dir;
        size = listItem.size;
        packedSize = listItem.packedSize;
        mtime = listItem.mtime;
        selected = listItem.selected;

        encrypted = listItem.encrypted;
        dictSize = listItem.dictSize;
        flags = listItem.flags;
    }

    public ListItem(String fullPath) {
        // A null or empty path leaves the item entirely unset, and exists() then returns false.
        if (TextUtils.isEmpty(fullPath)) return;

        path = fullPath;

        // File metadata is filled only when the path exists; otherwise only path is set.
        if (exists()) {
            File file = new File(fullPath);

            name = file.getName();
            dir = file.isDirectory();
            size = file.length();
            mtime = file.lastModified();
        }
    }

    public boolean exists() {
        if (TextUtils.isEmpty(path)) {
            return false;
        } else {
            return (new File(path)).exists();
        }
    }

    public String getParent() {
        if (TextUtils.isEmpty(path)) {
            return "";
        } else {
            // File.getParent returns null when the path has no parent component, such as a bare
            // name.
            return (new File(path)).getParent();
        }
    }

    /**
     * Marks the ".." and "/" entries; an item with no name is never a dummy.
     */
    public boolean isDummy() {
        if (this.name == null) return false;

        return this.name.equals("..") || this.name.equals("/");
    }

    public Object getFileGroup() {
        return fileGroup;
    }

    /**
     * Returns this, so the setter can be chained.
     */
    public ListItem setFileGroup(Object fileGroup) {
        this.fileGroup = fileGroup;
        return this;
    }

    @Override
    public String toString() {
        return "ListItem{" +
                "dictSize=" + dictSize +
                ", encrypted=" + encrypted +
                ", flags=" + flags +
                ", packedSize=" + packedSize +
                ", duration=" + duration +
                ", isNormalView=" + isNormalView +
                ", fileGroup=" + fileGroup +
                '}';
    }

    public void setNormalView(boolean isNormalView) {
        this.isNormalView = isNormalView;
    }
}

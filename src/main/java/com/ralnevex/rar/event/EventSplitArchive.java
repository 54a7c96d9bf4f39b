package com.ralnevex.rar.event;

/**
 * Posted for every path the engine names in a message; the command screen keeps those of a split
 * archive's volumes.
 */
public class EventSplitArchive {
    private final String path;

    public EventSplitArchive(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}

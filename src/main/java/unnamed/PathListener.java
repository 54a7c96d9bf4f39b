/*
 * Callbacks for a path's node connecting or disconnecting, each with its info.
 */
package unnamed;

public interface PathListener {
    void onConnected(String path, NodeInfo info);

    void onDisconnected(String path, NodeInfo info);
}

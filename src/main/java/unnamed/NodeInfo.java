package unnamed;

/**
 * What PathListener receives with a path.
 */
public class NodeInfo {
}

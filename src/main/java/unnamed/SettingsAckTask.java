/*
 * Task that applies received HTTP/2 settings through the connection's writer, which also
 * acknowledges them. An IOException while writing fails the whole connection.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.ThreadPoolExecutor;

public final class SettingsAckTask extends NamedRunnable {
    public final Http2Connection.ConnectionReader reader;
    public final Http2Settings settings;

    @Override
    public final void execute() {
        try {
            reader.connection.writer.applyAndAckSettings(settings);
        } catch (IOException e) {
            Http2Connection connection = reader.connection;
            ThreadPoolExecutor executor = Http2Connection.listenerExecutor;
            connection.failConnection();
        }
    }

    public SettingsAckTask(Http2Connection.ConnectionReader reader, Object[] args, Http2Settings settings) {
        // Passes the name format and its arguments to the base class.
        super("OkHttp %s ACK Settings", args);
        this.reader = reader;
        this.settings = settings;
    }
}

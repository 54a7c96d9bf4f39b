package zip.zar.archiver.compressor.unarchiver.extractfile.transfer;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;
import unnamed.FileUtils;
import unnamed.TransferItem;

/**
 * This device's transfer server, which the other side's ReceiveFragment talks to. It listens on a
 * port on all of this device's addresses and serves: GET /content_download, the JSON list of
 * sharePaths as TransferItems; GET /ping/&lt;id&gt;, "Available" or "No content"; GET
 * /download/&lt;id&gt;, the file; POST /upload, a multipart "file" saved into receiveDir and added
 * to receivePaths. The id of a file is its index in sharePaths.
 */
public class CommunicationService extends NanoHTTPD {
    /** The port and address the server listens on; a null host means all of this device's addresses. */
    public static int PORT = 8686;
    public static String HOST;

    public ArrayList<String> sharePaths = new ArrayList<>();
    public ArrayList<String> receivePaths = new ArrayList<>();
    public final File receiveDir;
    /** Runs on the server thread after an upload is saved. */
    public Runnable onReceived;

    public CommunicationService(int port, File receiveDir) {
        super(HOST, port);
        this.receiveDir = receiveDir;
    }

    public final void setSharePaths(ArrayList<String> sharePaths) {
        this.sharePaths = sharePaths == null ? new ArrayList<>() : sharePaths;
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        if (Method.POST.equals(session.getMethod()) && uri.equals("/upload")) {
            return receive(session);
        }
        if (uri.equals("/content_download")) {
            List<TransferItem> items = new ArrayList<>();
            ArrayList<String> paths = sharePaths;
            for (int i = 0; i < paths.size(); i++) {
                File file = new File(paths.get(i));
                TransferItem item = new TransferItem();
                item.fileName = file.getName();
                item.downloadSize = file.length();
                item.downloadId = String.valueOf(i);
                items.add(item);
            }
            return newFixedLengthResponse(Response.Status.OK, "application/json", new Gson().toJson(items));
        }
        File file = null;
        if (uri.startsWith("/ping/") || uri.startsWith("/download/")) {
            file = sharedFile(uri.substring(uri.lastIndexOf('/') + 1));
        }
        if (uri.startsWith("/ping/")) {
            return newFixedLengthResponse(file == null ? "No content" : "Available");
        }
        if (file != null && uri.startsWith("/download/")) {
            try {
                Response response = newFixedLengthResponse(Response.Status.OK, "application/octet-stream",
                        new FileInputStream(file), file.length());
                response.addHeader("Content-Disposition", "attachment; filename=\"" + file.getName() + "\"");
                return response;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "No content");
    }

    /** Plain bodies: the client reads each to its end. */
    @Override
    protected boolean useGzipWhenAccepted(Response response) {
        return false;
    }

    /** The shared file with this id, or null when the id is no index or the file is gone. */
    public final File sharedFile(String id) {
        try {
            File file = new File(sharePaths.get(Integer.parseInt(id)));
            return file.isFile() ? file : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public final Response receive(IHTTPSession session) {
        Map<String, String> files = new HashMap<>();
        try {
            session.parseBody(files);
            String temp = files.get("file");
            List<String> names = session.getParameters().get("file");
            if (temp != null && names != null && !names.isEmpty()) {
                synchronized (this) {
                    receiveDir.mkdirs();
                    String name = new File(names.get(0)).getName();
                    String path = new File(receiveDir, FileUtils.resolveFileName(receiveDir, name, false)).getAbsolutePath();
                    FileUtils.copy(new File(temp), new File(path));
                    receivePaths.add(path);
                }
                if (onReceived != null) {
                    onReceived.run();
                }
                return newFixedLengthResponse("OK");
            }
        } catch (IOException | ResponseException e) {
            e.printStackTrace();
        }
        return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, "No content");
    }
}

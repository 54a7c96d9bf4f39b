/*
 * A builder is made from a LoaderKey (url and optional cache control) or from Options (url plus
 * the target file's directory and name). All three public operations go through execute, which
 * completes the request, opens a fresh OkHttp call for each subscription and hands the response to
 * a reader. download and upload stream bytes through copy, which reports progress only when the
 * whole-number percentage changes. The call field and percent are mutable state shared by these
 * steps.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Single;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * One request of the Wi-Fi transfer on OkHttp, as an RxJava Single: build() GETs the body text,
 * download() saves the body as dirPath/fileName and answers its path, upload() posts the file
 * dirPath/fileName as the multipart part "file" and answers the response code. callback hears the
 * bytes done and total on the main thread.
 */
public final class LoaderBuilder {
    /**
     * Used by the download and upload paths; the file is new File(dirPath, fileName).
     */
    public static final class Options {
        public final String url;
        public final String dirPath;
        public final String fileName;

        public Options(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }
    }

    public static final class LoaderKey {
        public final String url;
        /**
         * When set, it is copied into the builder and applied as the request's cache control.
         */
        public CacheControl httpConfig;

        public LoaderKey(String url) {
            this.url = url;
        }
    }

    public final String url;
    public String dirPath;
    public String fileName;
    public CacheControl httpConfig;
    /**
     * The call of the most recent subscription, assigned inside execute; it is null until one
     * starts.
     */
    public Call call;
    public ProgressListener callback;
    /**
     * The last reported percentage; starting at -1 makes the first chunk always report, even at
     * 0%.
     */
    public int percent = -1;

    public LoaderBuilder(final LoaderKey loaderKey) {
        url = loaderKey.url;
        httpConfig = loaderKey.httpConfig;
    }

    public LoaderBuilder(final Options options) {
        url = options.url;
        dirPath = options.dirPath;
        fileName = options.fileName;
    }

    public final String getUrl() {
        return url;
    }

    public static OkHttpClient client() {
        // Prefers the shared client from DownloadConfig; otherwise every call builds a new
        // OkHttpClient with its own pools.
        return DownloadConfig.client != null ? DownloadConfig.client : new OkHttpClient();
    }

    public final Single<Object> build() {
        // Reads the whole body into memory as a string; a non-2xx code fails instead.
        return execute(new Request.Builder().get(), response -> response.body().string(), false);
    }

    public final Single<Object> download() {
        return execute(new Request.Builder().get(), response -> {
            File file = new File(dirPath, fileName);
            // OkHttp gives -1 when the server sends no length; copy then reports 0% once.
            long total = response.body().contentLength();
            // Both streams close before the path is returned, and an existing file of that name is
            // overwritten.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                copy(in, out, total, null);
            }
            return file.getAbsolutePath();
        }, false);
    }

    public final Single<Object> upload() {
        File file = new File(dirPath, fileName);
        RequestBody fileBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                // Read when OkHttp asks for it, so it reflects the file at that moment; it has to
                // match the number of bytes writeTo sends.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // The file is opened anew on each write, so a body written more than once streams
                // from the start each time; copy writes to the sink because out is null.
                try (InputStream in = new FileInputStream(file)) {
                    copy(in, null, file.length(), sink);
                }
            }
        };
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, fileBody).build();
        // anyCode is true, so a non-2xx answer reaches the subscriber as its code rather than as
        // an error.
        return execute(new Request.Builder().post(body), Response::code, true);
    }

    public interface ResponseReader {
        Object read(Response response) throws IOException;
    }

    /** Runs the call where it is subscribed; disposing cancels it. Without anyCode an HTTP error fails. */
    public final Single<Object> execute(Request.Builder builder, ResponseReader reader, boolean anyCode) {
        // The request is completed here, once; each later subscription reuses it with a new call.
        builder.url(url);
        if (httpConfig != null) {
            builder.cacheControl(httpConfig);
        }
        Request request = builder.build();
        return Single.create(emitter -> {
            Call current = client().newCall(request);
            call = current;
            // Disposing cancels the call, which makes the blocking execute or a stream read throw;
            // tryOnError then drops that error because the emitter is already disposed.
            emitter.setCancellable(current::cancel);
            // Try-with-resources closes the response, and with it the body, after the reader
            // returns or throws.
            try (Response response = current.execute()) {
                if (!response.isSuccessful() && !anyCode) {
                    throw new IOException("HTTP " + response.code());
                }
                emitter.onSuccess(reader.read(response));
            } catch (IOException e) {
                emitter.tryOnError(e);
            }
        });
    }

    public final void copy(InputStream in, OutputStream out, long total, BufferedSink sink) throws IOException {
        byte[] buffer = new byte[8192];
        long done = 0;
        for (int n; (n = in.read(buffer)) != -1; ) {
            if (out != null) {
                out.write(buffer, 0, n);
            } else {
                sink.write(buffer, 0, n);
            }
            done += n;
            // Percent of total as a whole number; e.g. 20000 bytes read in 8192-byte chunks give
            // 40, 81 and then 100 after the last 3616 bytes, so three posts. With total 0 or -1 it
            // stays 0.
            int now = total > 0 ? (int) (done * 100 / total) : 0;
            if (callback != null && now != percent) {
                percent = now;
                long current = done;
                // The post goes to the main looper, so callback runs there later while copy keeps
                // reading; current captures the count for this chunk.
                new Handler(Looper.getMainLooper()).post(() -> callback.onProgress(current, total));
            }
        }
    }
}

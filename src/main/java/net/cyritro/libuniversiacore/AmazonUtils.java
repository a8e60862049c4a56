/*
 * Uploads a local image to the S3 file store at STORE_URL as a single signed PUT, with progress
 * and the result reported to a FileUploadStatus on the main thread. uploadFile checks the input,
 * builds a unique object URL, hashes the file, signs the request through authorization with the
 * derived region and HMAC chain, and then sends the file through OkHttp asynchronously. The file
 * is read twice, once for the hash and once for the body, so it must not change in between. Only
 * the most recent call is kept, and that is the only one cancelUpload can stop.
 */
package net.cyritro.libuniversiacore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Uploads a file to the S3 file store with the user's access key and secret (an S3 PutObject signed
 * with AWS Signature Version 4) and reports progress and the stored file's URL. Callbacks run on the
 * main thread.
 */
public class AmazonUtils {

    /**
     * Where the files go (bucket included); setting uja.s3.url.
     */
    private static final String STORE_URL = System.getProperty("uja.s3.url", "https://s3.eu-west-1.amazonaws.com/appcrue/");

    public static class AmazonUtilsException extends Exception {
        public AmazonUtilsException(String message) {
            super(message);
        }
    }

    /**
     * Upload listener; override what is needed.
     */
    public abstract static class FileUploadStatus {
        public void onCompleted(String urlFilesS3) {
        }

        public void onProgressChanged(long bytesCurrent, long bytesTotal) {
        }

        /**
         * The upload could not be sent or was cut off.
         */
        public void onError(Exception ex) {
        }

        /**
         * The store refused the upload.
         */
        public void onFailed() {
        }
    }

    private final String accessKey;
    private final String secretKey;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Every listener callback is posted through this handler, so the listener always runs on the
     * main thread, never on OkHttp's threads.
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    /**
     * Overwritten by each uploadFile, so an earlier upload still in flight can no longer be
     * cancelled.
     */
    private Call uploadCall;

    public AmazonUtils(Context context, String accessKey, String secretKey) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }

    /**
     * Stores directory/fileName under environment/ with a unique name.
     */
    public void uploadFile(String environment, String directory, String fileName, final FileUploadStatus status) throws AmazonUtilsException {
        final File file = new File(directory, fileName);
        // Fails before any network work when the path is not a regular file or
        // StringUtils.isEmptyOrNull flags either key.
        if (!file.isFile() || StringUtils.isEmptyOrNull(accessKey) || StringUtils.isEmptyOrNull(secretKey)) {
            throw new AmazonUtilsException("Nothing to upload or no credentials: " + file);
        }
        // The object key is the lower-cased environment, then a random UUID joined to the file
        // name by an underscore, so the same name uploaded twice never collides. addPathSegment
        // percent-encodes the name, and the signature uses that encoded path.
        final HttpUrl url = HttpUrl.get(STORE_URL).newBuilder()
                .addPathSegment(environment.toLowerCase(Locale.ROOT))
                .addPathSegment(UUID.randomUUID() + "_" + fileName)
                .build();
        // Only a .png ending, in any case, gives image/png. For example, photo.PNG is sent as
        // image/png, while .gif or a name without an extension is sent as image/jpeg.
        final String contentType = fileName.toLowerCase(Locale.ROOT).endsWith(".png") ? "image/png" : "image/jpeg";
        final String payloadHash;
        try {
            // The hex SHA-256 of the whole file is both signed and sent in x-amz-content-sha256,
            // so the bytes sent must hash to it.
            payloadHash = hex(sha256(file));
        } catch (IOException e) {
            throw new AmazonUtilsException("Cannot read " + file + ": " + e.getMessage());
        }

        // The timestamp must be in UTC with this exact layout, because its first eight characters
        // also form the date of the signing scope.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String amzDate = format.format(new Date());
        // The host is signed with a port only when the port is not the scheme's default, matching
        // the Host header OkHttp sends.
        String host = url.port() == HttpUrl.defaultPort(url.scheme()) ? url.host() : url.host() + ":" + url.port();
        String authorization = authorization(url, host, contentType, payloadHash, amzDate);

        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.get(contentType);
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = file.length();
                long sent = 0;
                byte[] buffer = new byte[16 * 1024];
                try (InputStream in = new FileInputStream(file)) {
                    // Progress is posted once per 16 KiB chunk. For example, a 40960-byte file
                    // reports 16384, 32768 and then 40960, each out of 40960.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        sink.write(buffer, 0, n);
                        sent += n;
                        final long current = sent;
                        mainThread.post(() -> status.onProgressChanged(current, total));
                    }
                }
            }
        };
        Request request = new Request.Builder().url(url).put(body)
                .header("x-amz-date", amzDate)
                .header("x-amz-content-sha256", payloadHash)
                .header("Authorization", authorization)
                .build();
        uploadCall = client.newCall(request);
        uploadCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Covers network failures and cancellation. OkHttp reports a cancelled call here
                // with an IOException.
                mainThread.post(() -> status.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is never read, so the response is closed at once. isSuccessful only
                // inspects the status code, so it still works after close.
                response.close();
                if (response.isSuccessful()) {
                    mainThread.post(() -> status.onCompleted(url.toString()));
                } else {
                    // A non-2xx answer from the store goes to onFailed without an exception.
                    // onError is kept for transport problems.
                    mainThread.post(status::onFailed);
                }
            }
        });
    }

    public void cancelUpload() {
        if (uploadCall != null) {
            uploadCall.cancel();
        }
    }

    private String authorization(HttpUrl url, String host, String contentType, String payloadHash, String amzDate) throws AmazonUtilsException {
        // The yyyyMMdd part of the timestamp.
        String dateStamp = amzDate.substring(0, 8);
        String region = regionOf(url.host());
        String scope = dateStamp + "/" + region + "/s3/aws4_request";
        String signedHeaders = "content-type;host;x-amz-content-sha256;x-amz-date";
        // Canonical request lines, in order: method, encoded path, an empty query string, the four
        // headers in lower case and sorted order, a blank line, the signed header names and the
        // payload hash. Changing any header here means changing signedHeaders and the request
        // headers to match.
        String canonicalRequest = "PUT\n" + url.encodedPath() + "\n\n"
                + "content-type:" + contentType + "\n"
                + "host:" + host + "\n"
                + "x-amz-content-sha256:" + payloadHash + "\n"
                + "x-amz-date:" + amzDate + "\n\n"
                + signedHeaders + "\n" + payloadHash;
        try {
            String stringToSign = "AWS4-HMAC-SHA256\n" + amzDate + "\n" + scope + "\n"
                    + hex(MessageDigest.getInstance("SHA-256").digest(canonicalRequest.getBytes(StandardCharsets.UTF_8)));
            // The signing key is derived by chaining HMACs over the date, region, service and
            // terminator. Each step keys the next, so the order is fixed.
            byte[] key = hmac(("AWS4" + secretKey).getBytes(StandardCharsets.UTF_8), dateStamp);
            key = hmac(key, region);
            key = hmac(key, "s3");
            key = hmac(key, "aws4_request");
            return "AWS4-HMAC-SHA256 Credential=" + accessKey + "/" + scope
                    + ", SignedHeaders=" + signedHeaders
                    + ", Signature=" + hex(hmac(key, stringToSign));
        } catch (Exception e) {
            // Any crypto failure, such as a missing algorithm, is reported as a failure to sign.
            throw new AmazonUtilsException("Cannot sign the upload: " + e.getMessage());
        }
    }

    /**
     * "s3.eu-west-1.amazonaws.com" gives eu-west-1; a host without a region gives us-east-1.
     */
    private static String regionOf(String host) {
        String[] parts = host.split("\\.");
        // Scans pairs of labels so the region is the label right after one starting with s3,
        // provided it contains a hyphen.
        for (int i = 0; i + 1 < parts.length; i++) {
            if (parts[i].startsWith("s3") && parts[i + 1].contains("-")) {
                return parts[i + 1];
            }
        }
        return "us-east-1";
    }

    private static byte[] hmac(byte[] key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] sha256(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[16 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            // Formatter treats a negative byte as unsigned, so -1 gives ff and 10 gives 0a. A
            // 32-byte digest always yields 64 characters.
            out.append(String.format(Locale.ROOT, "%02x", b));
        }
        return out.toString();
    }
}

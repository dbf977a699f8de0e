package app.network;

import android.text.TextUtils;

import com.torsazo.android.common.utils.Logger;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/**
 * This interceptor compresses the HTTP request body.
 */
public class GzipRequestInterceptor implements Interceptor {


    /**
     * Buffers the request body so that its content length is known.
     *
     * @param original body
     * @return body
     */
    private RequestBody gzipBody(final RequestBody original) throws IOException {
        // When wrapping a chunkedBody, its gzip writeTo runs here, so the buffer holds the
        // compressed bytes and the whole body sits in memory.
        final Buffer buffer = new Buffer();
        original.writeTo(buffer);
        // new request body
        return new RequestBody() {

            @Override
            public MediaType contentType() {
                return original.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return buffer.size();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                sink.write(buffer.snapshot());
            }
        };
    }


    /**
     * Gzips the request body while it is written; its length is unknown.
     *
     * @param original body
     * @return body
     */
    private RequestBody chunkedBody(final RequestBody original) {
        return new RequestBody() {

            @Override
            public long contentLength() {
                // -1 tells OkHttp the length is unknown until written.
                return -1;
            }

            @Override
            public MediaType contentType() {
                return original.contentType();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                BufferedSink bufferedSink = Okio.buffer(new GzipSink(sink));
                original.writeTo(bufferedSink);
                // Closing finishes the gzip stream by writing its trailer; without it the
                // compressed body is incomplete.
                bufferedSink.close();
            }
        };
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Only requests with a body that already carry Content-Encoding: gzip are compressed;
        // newBuilder keeps that header on the new request.
        if (request.body() != null
                && TextUtils.equals(request.header("Content-Encoding"), "gzip")) {
            // mark the gzip encoding in the query too
            HttpUrl url = request.url().newBuilder().addQueryParameter(
                    "encoding", "gzip").build();
            // gzip the body, then buffer it so "Content-Length" can be set
            RequestBody body = gzipBody(chunkedBody(request.body()));
            // build new request
            request = request.newBuilder().url(url).header("Content-Length", String.valueOf(
                    body.contentLength())).method(request.method(), body).build();
            return chain.proceed(request);
        }

        // Requests without a body or without the gzip header pass through unchanged.
        Logger.log("GzipRequestInterceptor", "not using gzip %s", request.header("Content-Encoding"));

        return chain.proceed(request);
    }


}

/*
 * The builder collects name/value pairs in insertion order, and build() freezes a copy of them.
 * intercept() then stamps each pair onto every outgoing request before passing it down the chain.
 */
package header;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Adds the same headers to every request of a client. */
public class CommonHeaderInterceptor implements Interceptor {

    private final Map<String, String> headers;

    private CommonHeaderInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // OkHttp's header() replaces any value the request already has under that name, so these
        // headers override the caller's ones.
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return chain.proceed(builder.build());
    }

    public static class Builder {
        private final Map<String, String> headers = new LinkedHashMap<>();

        /** A null value is sent as an empty header. */
        public Builder addHeader(String name, String value) {
            // Putting a name twice replaces the earlier value, and the name keeps its first
            // position in the order.
            headers.put(name, value == null ? "" : value);
            return this;
        }

        public CommonHeaderInterceptor build() {
            // The copy means later addHeader calls on this builder don't change an interceptor
            // that has already been built.
            return new CommonHeaderInterceptor(new LinkedHashMap<>(headers));
        }
    }
}

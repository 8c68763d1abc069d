/*
 * Performs a blocking HTTP GET and returns the response body as a string. Each call creates a
 * fresh client and shuts its connection manager down in finally. Only a 200 status yields a body;
 * any other status returns null. A gzip-encoded body is unwrapped before decoding. Any failure,
 * including checked IO exceptions, is rethrown unchanged through sneakyThrow without being
 * declared.
 */
package com.bridenix.footballlive.common;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

public final class HttpUtil {

    public static String fetch(String url) {
        HttpClient httpClient = null;
        try {
            String output = null;
            HttpGet httpGet = new HttpGet(url);

            // An empty parameter set, so the client's own defaults apply.
            HttpParams params = new BasicHttpParams();

            httpClient = new DefaultHttpClient(params);
            HttpResponse response = httpClient.execute(httpGet);

            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                InputStream instream = response.getEntity().getContent();

                Header contentEncoding = response.getFirstHeader("Content-Encoding");

                // Only a Content-Encoding of "gzip", in any letter case, triggers decompression;
                // other encodings are read raw.
                if (null != contentEncoding) {
                    if (contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                        instream = new GZIPInputStream(instream);
                    }
                }

                StringBuilder outputBuilder = new StringBuilder();
                char[] b = new char[1024];

                // No charset is given, so the platform default is used for decoding.
                Reader reader = new InputStreamReader(instream);

                int n;
                // Reads in chunks of up to 1024 chars until read returns -1; a zero-length read
                // simply loops again.
                do {
                    n = reader.read(b, 0, b.length);
                    if (n > 0) {
                        outputBuilder.append(b, 0, n);
                    }
                } while (n >= 0);
                instream.close();
                reader.close();

                output = outputBuilder.toString();
            }

            // Still null when the status was not 200.
            return output;
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw only satisfies the compiler, and callers
            // see the original exception type.
            throw sneakyThrow(thrown);
        } finally {
            // Closes the connection whatever the status, and also when reading the body fails.
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable is thrown as it is.
        throw (T) thrown;
    }
}

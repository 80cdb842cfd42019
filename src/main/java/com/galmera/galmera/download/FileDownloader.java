/*
 * Fetches a URL with OkHttp and streams the response body into a local file, optionally sending a
 * string body as a POST and optionally adding one interceptor for that request only. The three
 * short overloads fill the missing arguments with null and forward to the four-argument method,
 * which holds all the logic.
 */
package com.galmera.galmera.download;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class FileDownloader {

    private final OkHttpClient mHttpClient;

    @Inject
    FileDownloader(OkHttpClient httpClient) {
        mHttpClient = httpClient;
    }

    public void download(String url, File file) throws IOException {
        download(url, file, null, null);
    }

    public void download(String url, File file, String data) throws IOException {
        download(url, file, data, null);
    }

    public void download(String url, File file, Interceptor interceptor) throws IOException {
        download(url, file, null, interceptor);
    }

    public void download(String url, File file, String data, Interceptor interceptor) throws IOException {
        // Make sure the parent directories exist
        if (!file.exists())
            file.getParentFile().mkdirs();

        // Initiate request
        Request.Builder builder = new Request.Builder().url(url);

        // With data present the request becomes a POST whose body has no media type; without it
        // the builder keeps its default GET.
        if (data != null)
            builder = builder.post(RequestBody.create(null, data));

        // Add interceptor to client
        OkHttpClient client = mHttpClient;
        // newBuilder yields a derived client sharing the base client's connection pool and
        // dispatcher, so the injected client itself never gains the interceptor.
        if (interceptor != null)
            client = client.newBuilder().addInterceptor(interceptor).build();

        // try-with-resources closes the response on every path; the unsuccessful-status exception
        // is thrown before the file is opened, so an existing file stays untouched.
        try (Response response = client.newCall(builder.build()).execute()) {

            if (!response.isSuccessful())
                throw new IOException("Response was not successful.");

            // Write data to file
            try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                sink.writeAll(response.body().source());
            } catch (IOException e) {
                // A partial file would count as downloaded
                file.delete();
                throw e;
            }
        }
    }

}

package com.galmera.galmera.download.progress;

import androidx.annotation.Nullable;

import com.galmera.galmera.data.model.City;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Wraps a response body and reports to the listener, on every read, the bytes read so far, the
 * content length (-1 if unknown) and whether the end of the body was reached.
 */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody mResponseBody;

    private final City mCity;

    private final DownloadProgressListener mProgressListener;

    private BufferedSource mBufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, City city, DownloadProgressListener progressListener) {
        mResponseBody = responseBody;
        mCity = city;
        mProgressListener = progressListener;
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return mResponseBody.contentType();
    }

    @Override
    public long contentLength() {
        return mResponseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (mBufferedSource == null) {
            mBufferedSource = Okio.buffer(source(mResponseBody.source()));
        }
        return mBufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            private long mTotalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read() returns -1 once the source is exhausted.
                mTotalBytesRead += bytesRead != -1 ? bytesRead : 0;
                mProgressListener.update(mCity, mTotalBytesRead, mResponseBody.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }
}

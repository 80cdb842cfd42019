/*
 * Summarizes a spots download in three values and carries them between Android components as a
 * Parcelable. The package-private Builder collects the spot list, the author result and the
 * missing image count, and create turns them into the report.
 */
package com.galmera.galmera.download;

import android.os.Parcel;
import android.os.Parcelable;

import com.galmera.galmera.data.model.Spot;

import java.util.List;

public class SpotsDownloadReport implements Parcelable {

    private boolean mSuccess;

    private int mMissingPicturesCount;

    private int mSpotsCount;

    private SpotsDownloadReport(Builder builder) {
        mMissingPicturesCount = builder.mMissingImages;
        // Success needs both a non-empty spot list and a successful author step; missing pictures
        // do not affect it.
        mSuccess = builder.mSpotsSuccess && builder.mAuthorsSuccess;
        mSpotsCount = builder.mSpotsCount;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public boolean isComplete() {
        // Example: 5 spots, authors ok and 2 missing pictures give isSuccess true but isComplete
        // false.
        return mSuccess && mMissingPicturesCount == 0;
    }

    public int getSpotsCount() {
        return mSpotsCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor: byte, int,
        // int.
        dest.writeByte(this.mSuccess ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mMissingPicturesCount);
        dest.writeInt(this.mSpotsCount);
    }

    protected SpotsDownloadReport(Parcel in) {
        this.mSuccess = in.readByte() != 0;
        this.mMissingPicturesCount = in.readInt();
        this.mSpotsCount = in.readInt();
    }

    public static final Creator<SpotsDownloadReport> CREATOR = new Creator<SpotsDownloadReport>() {
        @Override
        public SpotsDownloadReport createFromParcel(Parcel source) {
            return new SpotsDownloadReport(source);
        }

        @Override
        public SpotsDownloadReport[] newArray(int size) {
            return new SpotsDownloadReport[size];
        }
    };

    static class Builder {
        private boolean mSpotsSuccess;

        /**
         * Defaults to false, so a report built without calling setAuthorsSuccess is never
         * successful.
         */
        private boolean mAuthorsSuccess;

        private int mMissingImages;

        private int mSpotsCount;

        /**
         * A null list and an empty list both give a count of 0 and mark the spots step as failed.
         */
        public Builder(List<Spot> spots) {
            mSpotsSuccess = spots != null && spots.size() > 0;
            mSpotsCount = spots != null ? spots.size() : 0;
        }

        Builder setAuthorsSuccess(boolean authorsSuccess) {
            mAuthorsSuccess = authorsSuccess;
            return this;
        }

        Builder setMissingImages(int missingImages) {
            mMissingImages = missingImages;
            return this;
        }

        public SpotsDownloadReport create() {
            return new SpotsDownloadReport(this);
        }
    }

}

/*
 * Wraps a book id, an optional cover string and a height, and can be passed between Android
 * components as a Parcelable. Identity rests on the id alone: equals and hashCode ignore cover and
 * height, so two beans for the same book match in sets and lists.
 */
package com.telsario.reader.xpdlc_model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class XPDLC_BookIdsBean implements Parcelable {

    private long book_id;
    private String cover;
    public int height;
    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor below.
     */
    public static final Creator<XPDLC_BookIdsBean> CREATOR = new Creator<XPDLC_BookIdsBean>() {
        @Override
        public XPDLC_BookIdsBean createFromParcel(Parcel in) {
            return new XPDLC_BookIdsBean(in);
        }

        @Override
        public XPDLC_BookIdsBean[] newArray(int size) {
            return new XPDLC_BookIdsBean[size];
        }
    };
    public long getBook_id() {
        return book_id;
    }

    public XPDLC_BookIdsBean(long book_id) {
        this.book_id = book_id;
    }

    public XPDLC_BookIdsBean(long book_id, String cover) {

        this.book_id = book_id;
        this.cover = cover;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setBook_id(long book_id) {
        this.book_id = book_id;
    }

    /**
     * Reads the long and then the string, in the same order writeToParcel writes them; changing
     * the order on one side alone would misread the parcel.
     */
    protected XPDLC_BookIdsBean(Parcel in) {
        book_id = in.readLong();
        cover = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only book_id and cover are written, so height comes back as 0 after a round trip through
        // a Parcel.
        dest.writeLong(book_id);
        dest.writeString(cover);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof XPDLC_BookIdsBean) {
            XPDLC_BookIdsBean bean = (XPDLC_BookIdsBean) obj;
            // Cover is not compared, so beans built as (5, "a") and (5, "b") are equal.
            return  (this.getBook_id() == bean.getBook_id());
        }
        return false;
    }

    // Must agree with equals, which compares only the book id
    @Override
    public int hashCode() {
        // Objects.hash boxes the long into a one-element array, so equal ids always give equal
        // hashes.
        return Objects.hash(getBook_id());
    }
}

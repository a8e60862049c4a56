/*
 * Block number and rows-per-block pair that can be sent through a Parcel. Both values stay -1
 * until they are set by a constructor or a setter.
 */
package net.cyritro.libuniversiacore;

import android.os.Parcel;
import android.os.Parcelable;

public class PaginationParams implements Parcelable {

    public static final Creator<PaginationParams> CREATOR = new Creator<PaginationParams>() {
        @Override
        public PaginationParams createFromParcel(Parcel in) {
            return new PaginationParams(in);
        }

        @Override
        public PaginationParams[] newArray(int size) {
            return new PaginationParams[size];
        }
    };

    private int block = -1;
    private int perBlock = -1;

    public PaginationParams() {}
    public PaginationParams(final int block, final int perBlock) {
        this.block = block;
        this.perBlock = perBlock;
    }

    /**
     * Reads in the same order that writeToParcel writes, block first and rows second. Changing
     * only one of the two orders would swap the values.
     */
    protected PaginationParams(Parcel in) {
        block = in.readInt();
        perBlock = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(block);
        dest.writeInt(perBlock);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only ints are written and no file descriptors.
        return 0;
    }

    public int getBlock() {
        return block;
    }
    public void setBlock(int block) {
        this.block = block;
    }

    public int getRows() {
        return perBlock;
    }
    public void setRows(int perBlock) {
        this.perBlock = perBlock;
    }
}

/*
 * Immutable pair of available and total byte counts with value equality, hashing and a readable
 * string form.
 */
package com.moloco.sdk.internal.utils;

public final class StorageInfo {

    public final long availableBytes;
    public final long totalBytes;

    public StorageInfo(long availableBytes, long totalBytes) {
        this.availableBytes = availableBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public final int hashCode() {
        long available = this.availableBytes;
        long total = this.totalBytes;
        return (((int) (total ^ (total >>> 32))) + (Long.hashCode(available) * 31));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StorageInfo(availableBytes=");
        sb.append(this.availableBytes);
        sb.append(", totalBytes=");
        return sb.append(this.totalBytes).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Also rejects null, since null is never an instance of StorageInfo.
        if (!(obj instanceof StorageInfo)) {
            return false;
        }
        StorageInfo other = (StorageInfo) obj;
        long otherAvailable = other.availableBytes;
        long available = this.availableBytes;
        return available == otherAvailable && this.totalBytes == other.totalBytes;
    }
}

/*
 * Holds a byte sequence that reuses a Buffer's segment arrays instead of copying them. The
 * constructor walks the buffer's segments up to byteCount, recording each data array and a
 * directory of cumulative end offsets and start positions. segmentIndex binary-searches that
 * directory to map a logical position to a segment. getByte, hashCode, rangeEquals, toByteArray
 * and write read the segments in place, while the text, case and substring operations first copy
 * everything into a flat ByteString.
 */
package streams.bytes;

import java.util.Arrays;

final class SegmentedByteString extends ByteString {
    /**
     * Data arrays of the segments in order; an array may hold bytes outside the range used here.
     */
    final transient byte[][] segments;
    /**
     * Two halves of segments.length entries each: first the running byte count at the end of each
     * segment, then each segment's start position in its array. Sizes 3 and 5 starting at 2 and 0
     * give {3, 8, 2, 0}.
     */
    final transient int[] directory;

    SegmentedByteString(Buffer buffer, int byteCount) {
        // Passes null to the base class; the overrides here read segments and directory instead.
        super(null);
        Util.checkOffsetAndCount(buffer.size, 0, byteCount);

        int offset = 0;
        int segmentCount = 0;

        // Walk through each segment in buffer until we cover the content we need.
        for (Segment s = buffer.head; offset < byteCount; s = s.next) {
            // An empty segment would leave a repeated end offset in the directory.
            if (s.limit == s.pos) {
                throw new AssertionError("s.limit == s.pos"); // Empty segment.
            }
            offset += s.limit - s.pos;
            segmentCount++;
        }

        // Build up arrays of data and prefixed directory. We track both the end position of
        // each segment, and the start position.
        this.segments = new byte[segmentCount][];
        this.directory = new int[segmentCount * 2];

        offset = 0;
        segmentCount = 0;
        // Repeat the process we used above, writing the segment data and directory entries.
        for (Segment s = buffer.head; offset < byteCount; s = s.next) {
            segments[segmentCount] = s.data;
            offset += s.limit - s.pos;
            // Only the last segment can pass byteCount, since the loop stops once offset reaches
            // it; clamping keeps size() equal to byteCount.
            if (offset > byteCount) {
                offset = byteCount;
            }
            directory[segmentCount] = offset;
            directory[segmentCount + segments.length] = s.pos;
            // Flags the segment as shared because its array is now referenced here as well.
            s.shared = true;
            segmentCount++;
        }
    }

    /**
     * Finds the first segment whose end offset exceeds pos by searching for pos + 1, turning a
     * miss into its insertion point via ~i. With ends {3, 8}, pos 2 finds 3 at index 0, and pos 3
     * misses 4 and yields 1.
     */
    private int segmentIndex(int pos) {
        int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
        return i >= 0 ? i : ~i;
    }

    /**
     * Copies all bytes into a flat ByteString for the operations not done in place.
     */
    private ByteString asByteString() {
        return new ByteString(toByteArray());
    }

    @Override public String toBase64() {
        return asByteString().toBase64();
    }

    @Override public boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof ByteString) {
            ByteString byteString = (ByteString) o;
            if (byteString.size() == size()
                    && rangeEquals(0, byteString, 0, size())) {
                return true;
            }
        }
        return false;
    }

    @Override public int hashCode() {
        // hash is the cache, with 0 meaning not yet computed, so a sequence whose hash really is 0
        // is recomputed on each call.
        int result = hash;
        if (result != 0) return result;
        result = 1;
        int segmentPos = 0;
        for (int s = 0, segmentCount = segments.length; s < segmentCount; s++) {
            byte[] segment = segments[s];
            int segmentOffset = directory[segmentCount + s];
            int nextSegmentOffset = directory[s];
            // The limit is the start position plus this segment's length, the difference of
            // consecutive end offsets.
            for (int i = segmentOffset, limit = nextSegmentOffset - segmentPos + segmentOffset;
                 i < limit; i++) {
                // Same 31-based fold as Arrays.hashCode over all bytes in order, so segment
                // boundaries do not change the result.
                result = 31 * result + segment[i];
            }
            segmentPos = nextSegmentOffset;
        }
        hash = result;
        return result;
    }

    @Override public byte getByte(int pos) {
        Util.checkOffsetAndCount(directory[segments.length - 1], pos, 1);
        int segment = segmentIndex(pos);
        // Subtracts the segment's starting logical position and adds its array start; with ends
        // {3, 8} and starts {2, 0}, pos 4 is in segment 1 at array index 4 - 3 + 0 = 1.
        int segmentPos = segment == 0 ? 0 : directory[segment - 1];
        int segmentOffset = directory[segments.length + segment];
        return segments[segment][pos - segmentPos + segmentOffset];
    }

    @Override public String toHex() {
        return asByteString().toHex();
    }

    @Override public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        // An out-of-range offset returns false instead of throwing.
        if (offset < 0 || offset > size() - byteCount) return false;

        int segment = segmentIndex(offset);
        for (int pos = offset, remaining = byteCount; remaining > 0; segment++) {
            int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
            int segmentSize = directory[segment] - segmentOffset;

            // Each step covers the rest of the request or the rest of the current segment,
            // whichever is smaller, then moves to the next segment.
            int stepSize = Math.min(remaining, segmentSize - (pos - segmentOffset));
            int segmentPos = directory[segments.length + segment] + (pos - segmentOffset);
            // Hands the slice to the other string's array comparison, which also copes when that
            // string is segmented.
            if (!other.rangeEquals(otherOffset, segments[segment], segmentPos, stepSize)) {
                return false;
            }

            pos += stepSize;
            otherOffset += stepSize;
            remaining -= stepSize;
        }

        return true;
    }

    @Override public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // Both ranges are checked up front, returning false rather than throwing.
        if (offset < 0 || offset > size() - byteCount
                || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }

        int segment = segmentIndex(offset);
        for (int pos = offset, remaining = byteCount; remaining > 0; segment++) {
            int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
            int segmentSize = directory[segment] - segmentOffset;

            int stepSize = Math.min(remaining, segmentSize - (pos - segmentOffset));
            int segmentPos = directory[segments.length + segment] + (pos - segmentOffset);
            if (!Util.arrayRangeEquals(segments[segment], segmentPos, other, otherOffset, stepSize)) {
                return false;
            }

            pos += stepSize;
            otherOffset += stepSize;
            remaining -= stepSize;
        }

        return true;
    }

    @Override public ByteString toAsciiLowercase() {
        return asByteString().toAsciiLowercase();
    }

    @Override public int size() {
        // The last end offset is the total length.
        return directory[segments.length - 1];
    }

    @Override public ByteString substring(int beginIndex, int endIndex) {
        return asByteString().substring(beginIndex, endIndex);
    }

    @Override public ByteString toAsciiUppercase() {
        return asByteString().toAsciiUppercase();
    }

    @Override public byte[] toByteArray() {
        byte[] result = new byte[directory[segments.length - 1]];
        int s = 0;
        int pos = 0;
        for (byte[] segment : segments) {
            int segmentOffset = directory[segments.length + s];
            // Copies each segment's slice, its end offset minus the previous end, from its start
            // position.
            System.arraycopy(segment, segmentOffset,
                    result, pos, directory[s] - pos);
            pos = directory[s];
            s++;
        }
        return result;
    }

    @Override public String toUtf8() {
        return asByteString().toUtf8();
    }

    @Override public String toString() {
        return asByteString().toString();
    }

    @Override void write(Buffer buffer) {
        int s = 0;
        int pos = 0;
        for (byte[] segment : segments) {
            int segmentOffset = directory[segments.length + s];
            int nextPos = directory[s];

            // Each new Segment points at the same array and range rather than copying the bytes.
            Segment segmentCopy = new Segment(segment,
                    segmentOffset, segmentOffset + (nextPos - pos), true, false);
            // The buffer's segments form a circular list: an empty buffer gets the copy as a
            // self-linked head, otherwise it is pushed onto the tail, head.prev.
            if (buffer.head == null) {
                segmentCopy.prev = segmentCopy.next = segmentCopy;
                buffer.head = segmentCopy;
            } else {
                buffer.head.prev.push(segmentCopy);
            }

            pos = nextPos;
            s++;
        }

        // pos ends at the total byte count, added to the buffer's size once after the loop.
        buffer.size += pos;
    }
}

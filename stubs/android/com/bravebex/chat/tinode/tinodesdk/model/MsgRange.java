package com.bravebex.chat.tinode.tinodesdk.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the Tinode SDK's message id range (no registry serves the SDK): the ids from low up
 * to but not including hi; a range without hi holds low alone. Only the members the app calls.
 */
public class MsgRange implements Serializable {
    public int low;
    public Integer hi;

    public MsgRange(int low) {
        this.low = low;
    }

    public MsgRange(int low, int hi) {
        this.low = low;
        this.hi = hi;
    }

    public int getLower() {
        return low;
    }

    /** The exclusive end. */
    public int getUpper() {
        return hi == null ? low + 1 : hi;
    }

    /** Turns a list of ids into the fewest ranges that hold them. */
    public static MsgRange[] listToRanges(List<Integer> ids) {
        List<Integer> sorted = new ArrayList<>(ids);
        sorted.sort(null);
        List<MsgRange> ranges = new ArrayList<>();
        for (int id : sorted) {
            MsgRange last = ranges.isEmpty() ? null : ranges.get(ranges.size() - 1);
            if (last != null && id <= last.getUpper()) {
                last.hi = Math.max(last.getUpper(), id + 1);
            } else {
                ranges.add(new MsgRange(id));
            }
        }
        return ranges.toArray(new MsgRange[0]);
    }

    /** Sorts the ranges and merges the ones that overlap or touch; nulls are skipped. */
    public static MsgRange[] collapse(MsgRange[] ranges) {
        List<MsgRange> sorted = new ArrayList<>();
        for (MsgRange range : ranges) {
            if (range != null) sorted.add(new MsgRange(range.low, range.getUpper()));
        }
        sorted.sort(Comparator.comparingInt(MsgRange::getLower));
        List<MsgRange> result = new ArrayList<>();
        for (MsgRange range : sorted) {
            MsgRange last = result.isEmpty() ? null : result.get(result.size() - 1);
            if (last != null && range.low <= last.getUpper()) {
                last.hi = Math.max(last.getUpper(), range.getUpper());
            } else {
                result.add(range);
            }
        }
        return result.toArray(new MsgRange[0]);
    }

    /** The one range from the lowest start to the highest end; nulls are skipped. */
    public static MsgRange enclosing(MsgRange[] ranges) {
        MsgRange[] collapsed = collapse(ranges);
        if (collapsed.length == 0) return new MsgRange(0, 0);
        return new MsgRange(collapsed[0].low, collapsed[collapsed.length - 1].getUpper());
    }

    @Override
    public String toString() {
        return Arrays.toString(new int[]{low, getUpper()});
    }
}

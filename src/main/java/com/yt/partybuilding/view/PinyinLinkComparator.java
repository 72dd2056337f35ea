/*
 * Orders items by their sort letters, placing every item whose letters are "#" after all others
 * and comparing the rest as strings.
 */
package com.yt.partybuilding.view;

import com.yt.partybuilding.beans.Status;

import java.util.Comparator;

/**
 * 按首字母排序党员，A-Z在前，#在最后
 */
public class PinyinLinkComparator implements Comparator<Status> {

    @Override
    public int compare(Status o1, Status o2) {
        String l1 = o1.getSortLetters();
        String l2 = o2.getSortLetters();
        // Two "#" items count as equal.
        if ("#".equals(l1) && "#".equals(l2)) {
            return 0;
        } else if ("#".equals(l1)) {
            return 1;
        } else if ("#".equals(l2)) {
            return -1;
        }
        return l1.compareTo(l2);
    }
}

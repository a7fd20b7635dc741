/*
 * Sorts contact entries by their index letter string, placing "#" entries after all others and
 * ordering the rest with String.compareTo.
 */
package com.alviria.spms.util;

import com.alviria.spms.entity.PatrolMemberChoiceResponse;

import java.util.Comparator;

/**
 * Orders people by their index letter, "#" last.
 */
public class PinyinComparator implements Comparator<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean> {
    @Override
    public int compare(PatrolMemberChoiceResponse.MSGBODYBean.ResultBean o1, PatrolMemberChoiceResponse.MSGBODYBean.ResultBean o2) {
        boolean other1 = "#".equals(o1.getLetters());
        boolean other2 = "#".equals(o2.getLetters());
        if (other1 || other2) {
            // Boolean.compare(false, true) is negative, so the non-"#" entry comes first, and two
            // "#" entries compare equal.
            return Boolean.compare(other1, other2);
        }
        return o1.getLetters().compareTo(o2.getLetters());
    }
}

/*
 * Converts text to toneless lowercase pinyin, either as whole syllables or as their first letters
 * only. Both modes use one shared pinyin4j output format that the static block configures once.
 * Each character is converted on its own.
 */
package com.alviria.spms.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese characters to lowercase pinyin without tones; other characters are kept.
 */
public class PinyinUtils {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // With WITH_V the letter ü is written as v, as in "lv".
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /** "张三" gives "zhangsan". */
    public static String getPingYin(String text) {
        return convert(text, false);
    }

    /** "张三" gives "zs". */
    public static String getFirstSpell(String text) {
        return convert(text, true);
    }

    private static String convert(String text, boolean firstLetters) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyin = null;
            try {
                // For a character with several readings, only the first reading is used.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination ignored) {
            }
            // A character with no reading, such as a Latin letter or a digit, or a format error,
            // leaves pinyin null, so the character is appended unchanged.
            if (pinyin != null && pinyin.length > 0) {
                sb.append(firstLetters ? pinyin[0].substring(0, 1) : pinyin[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}

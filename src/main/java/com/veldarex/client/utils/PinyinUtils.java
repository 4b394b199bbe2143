package com.veldarex.client.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of Chinese text, for sorting and grouping names by their initial.
 */
public class PinyinUtils {

    /**
     * The first letter of each Chinese character's pinyin, other characters as they are: "敏浩"
     * gives "mh", "IU" stays "IU".
     */
    public static String converterToFirstSpell(String chines) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder out = new StringBuilder();
        for (char c : chines.toCharArray()) {
            String[] pinyin = null;
            try {
                pinyin = c > 128 ? PinyinHelper.toHanyuPinyinStringArray(c, format) : null;
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format above is a valid one
            }
            out.append(pinyin != null && pinyin.length > 0 ? pinyin[0].charAt(0) : c);
        }
        return out.toString();
    }
}

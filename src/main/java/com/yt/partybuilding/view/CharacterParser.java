/*
 * Eager singleton that converts a string to pinyin one char at a time with pinyin4j, tones
 * removed. Each Chinese character takes its first reading with no separator, so "张三" becomes
 * "zhangsan", and any char pinyin4j cannot convert is copied as it is.
 */
package com.yt.partybuilding.view;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音：每个汉字交给pinyin4j取其第一个读音（不带声调），其它字符保持不变
 */
public class CharacterParser {
    private static CharacterParser characterParser = new CharacterParser();
    /**
     * Set up once in the constructor and shared by every call. pinyin4j's default writes ü as
     * "u:".
     */
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static CharacterParser getInstance() {
        return characterParser;
    }

    /**
     * 将字符串中的汉字转为拼音，其它字符保持不变
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char ch = chs.charAt(i);
            String[] pinyin = null;
            try {
                // Returns null for chars that have no pinyin, such as letters and digits, and
                // those are appended unchanged.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(ch, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (pinyin != null && pinyin.length > 0) {
                buffer.append(pinyin[0]);
            } else {
                buffer.append(ch);
            }
        }
        return buffer.toString();
    }
}

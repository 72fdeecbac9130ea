/*
 * Converts Chinese characters to lower-case pinyin with no separator through the TinyPinyin
 * library, behind one shared instance.
 */
package com.torvira.sssy.util;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * 汉字转拼音（小写、不分隔），由 TinyPinyin 完成。
 */
public class CharacterParser {
    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /** 如 "深圳" 得 "shenzhen"，非汉字原样保留 */
    public String getSpelling(String chs) {
        return Pinyin.toPinyin(chs, "").toLowerCase();
    }
}

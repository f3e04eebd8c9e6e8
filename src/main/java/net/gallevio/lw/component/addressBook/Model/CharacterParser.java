package net.gallevio.lw.component.addressBook.Model;

import android.icu.text.Transliterator;

/**
 * Spells Chinese characters in pinyin so that names sort and group by a Latin first letter.
 */
public class CharacterParser {
    private static CharacterParser instance;
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /** The text with each Chinese character spelt in pinyin; other characters pass through. */
    public String getSelling(String text) {
        return transliterator.transliterate(text);
    }
}

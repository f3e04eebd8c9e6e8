package net.gallevio.lw.component.addressBook.Model;

import android.icu.text.Transliterator;

/**
 * Spells Chinese characters in pinyin so that names sort and group by a Latin first letter.
 */
public class CharacterParser {
    private static CharacterParser instance;
    private Transliterator transliterator;

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * The text with each Chinese character spelt in pinyin; a text without one comes back as it is.
     * The transliterator is built on first need, as building it takes long.
     */
    public synchronized String getSelling(String text) {
        for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
            if (Character.UnicodeScript.of(text.codePointAt(i)) == Character.UnicodeScript.HAN) {
                if (transliterator == null) {
                    transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
                }
                return transliterator.transliterate(text);
            }
        }
        return text;
    }
}

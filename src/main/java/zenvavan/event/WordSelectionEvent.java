/*
 * Event pairing its source with a single Word, passed to every WordSelectionListener callback.
 */
package zenvavan.event;

import zenvavan.xml.Word;

import java.util.EventObject;

public class WordSelectionEvent extends EventObject {
    private Word word;

    public WordSelectionEvent(Object source, Word word) {
        super(source);
        this.word = word;
    }

    public Word getWord() {
        return word;
    }

}

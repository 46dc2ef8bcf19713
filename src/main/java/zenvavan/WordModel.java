/*
 * Keeps words grouped by category in memory and saves them to, or loads them from, words.xml as a
 * Bingomessage holding an Answer that holds one Words element. The name held by Config travels as
 * the message source in both directions. Every add or remove clears a cached flat Vector of all
 * words, which contains and getWords rebuild on demand, and then notifies the registered
 * ChangeListeners.
 */
package zenvavan;

import zenvavan.xml.Answer;
import zenvavan.xml.Bingomessage;
import zenvavan.xml.Word;
import zenvavan.xml.Words;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class WordModel {
    /**
     * Maps each category string to a HashSet of Word; Word.equals compares category and text, so
     * an identical word added twice is kept once.
     */
    private HashMap words = new HashMap();
    /**
     * Flat cache of every word across categories; null means stale, and addWord and removeWord set
     * it to null before touching the map.
     */
    private Vector allWords;
    private File wordsFile;
    private Config config;

    public WordModel(Config config) throws Exception {
        this.config = config;

        // A relative path, so it resolves against the process working directory.
        wordsFile = new File("words.xml");
    }

    private void initAllWords() {
        if (allWords == null) {
            allWords = new Vector();
            Iterator iter = words.keySet().iterator();
            while (iter.hasNext()) {
                allWords.addAll(getWordsByCategory((String)iter.next()));
            }
        }
    }

    public boolean contains(Word w) {
        initAllWords();

        return allWords.contains(w);
    }

    public void load() throws Exception {
        // A missing file leaves the model and the config name unchanged.
        if (!wordsFile.exists())
            return;
        
        FileInputStream in = new FileInputStream(wordsFile);
        Bingomessage msg;
        try {
            msg = Bingomessage.unmarshal(in);
        } finally {
            in.close();
        }
        config.setName(msg.getSource());

        // Expects the first content item to be an Answer whose first content item is a Words; any
        // other shape throws ClassCastException or IndexOutOfBoundsException.
        Word[] w = ((Words)((Answer)msg.getContent().get(0)).getContent().get(0)).getWords();
        for (int i=0; i<w.length; i++) {
            // Loaded words merge with those already held, and each call fires a change event, so
            // listeners hear once per loaded word.
            addWord(w[i]);
        }
    }

    public void store() throws Exception {
        Bingomessage msg = new Bingomessage();
        msg.setSource(config.getName());

        // This local Words shadows the words map field; getWords() below still reads the model.
        Words words = new Words();
        words.setWords(getWords());
 
        Answer answer = new Answer();
        answer.getContent().add(words);

        msg.getContent().add(answer);

        // Validation runs before the FileOutputStream opens and truncates the file, so a failure
        // here leaves the previous file intact.
        msg.validate();
        FileOutputStream out = new FileOutputStream(wordsFile);
        try {
            msg.marshal(out);
        } finally {
            out.close();
        }
    }

    public void addWord(Word word) {
        allWords = null;

        HashSet h = getWordsByCategory(word.getCategory());
        if (h == null) {
            h = new HashSet();
            words.put(word.getCategory(), h);
        }

        h.add(word);
        fireStateChanged();
    }

    public void removeWord(Word word) {
        allWords = null;

        HashSet h = getWordsByCategory(word.getCategory());
        // Categories stay in the map even when their set becomes empty, so getCategories still
        // lists them.
        if (h != null) {
            h.remove(word);
        }

        fireStateChanged();
    }

    public Word[] getWords(String category) {
        // The category must already be in the map; an unknown one leaves h null, and the next line
        // then throws NullPointerException.
        HashSet h = getWordsByCategory(category);

        return (Word[])h.toArray(new Word[h.size()]);
    }

    public Word[] getWords() {
        initAllWords();
        
        return (Word[])allWords.toArray(new Word[allWords.size()]);
    }

    private HashSet getWordsByCategory(String category) {
        return (HashSet)words.get(category);
    }

    public String[] getCategories() {
        return (String[])words.keySet().toArray(new String[words.keySet().size()]);
    }

    /**
     * Copy-on-write list: add and remove swap in an edited clone, so a dispatch loop that holds
     * the old Vector never sees it change.
     */
    private transient Vector changeListeners;

    public synchronized void removeChangeListener(ChangeListener l) {
        if (changeListeners != null && changeListeners.contains(l)) {
            Vector v = (Vector) changeListeners.clone();
            v.removeElement(l);
            changeListeners = v;
        }
    }

    public synchronized void addChangeListener(ChangeListener l) {
        Vector v = changeListeners == null ? new Vector(2) : (Vector) changeListeners.clone();
        if (!v.contains(l)) {
            v.addElement(l);
            changeListeners = v;
        }
    }

    protected void fireStateChanged() {
        ChangeEvent e = new ChangeEvent(this);
        if (changeListeners != null) {
            // Reads the reference once, so listeners added or removed during dispatch take effect
            // from the next event.
            Vector listeners = changeListeners;
            int count = listeners.size();
            for (int i = 0; i < count; i++)
            ((ChangeListener)listeners.elementAt(i)).stateChanged(e);
        }
    }
}

/*
 * Binds a words element, which takes no attributes and holds a sequence of word children, to an
 * array of Word. setWords copies the array coming in and getWords copies it going out, so no
 * outside array shares storage with the stored one, though the Word objects themselves are shared.
 * Validation, marshalling, equals, hashCode and toString all walk the array in order.
 */
package zenvavan.xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Dispatcher;
import javax.xml.bind.Element;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.LocalValidationException;
import javax.xml.bind.MarshallableObject;
import javax.xml.bind.Marshaller;
import javax.xml.bind.StructureValidationException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.Validator;
import javax.xml.marshal.XMLScanner;
import javax.xml.marshal.XMLWriter;

public class Words extends MarshallableObject implements Element {

    private Word[] _Words;
    static Class wordsClass;

    /**
     * Returns a new array, so callers cannot reorder or replace the stored entries, although the
     * Word objects themselves are shared. _Words must already hold an array, from setWords or
     * unmarshal.
     */
    public Word[] getWords() {
        Word[] tmp = new Word[_Words.length];
        System.arraycopy(_Words,0,tmp,0,_Words.length);
        return tmp;
    }

    public void setWords(Word[] _Words) {
        // Copies the caller's array, so later edits to it do not reach this object; null is stored
        // as null and calls invalidate().
        this._Words = (_Words == null) ? null : new Word[_Words.length];
        if (_Words != null) System.arraycopy(_Words,0,this._Words,0,_Words.length);
        if (_Words == null) { invalidate(); }
    }

    public Words() {
    }

    /**
     * There are no attributes to check; the children are checked in validate.
     */
    public void validateThis() throws LocalValidationException {}

    public void validate(Validator v) throws StructureValidationException {
        int i;
        // A null array validates with nothing to visit.
        if (_Words!=null) for (i=0;i<_Words.length;i++) v.validate(_Words[i]);
    }

    public void marshal(Marshaller m) throws IOException {
        int i;
        XMLWriter w = m.writer();
        w.start("words");
        // A null array still writes an empty words element.
        if (_Words!=null) {
            for (i=0;i<_Words.length;i++) { m.marshal((javax.xml.bind.MarshallableObject)_Words[i]); }
        }
        w.end("words");
    }

    public void unmarshal(Unmarshaller u) throws UnmarshalException {
        XMLScanner xs = u.scanner();
        u.validator();
        String an;
        List l;
        xs.takeStart("words");
        while (xs.atAttribute()) {
            an = xs.takeAttributeName();
            // Any attribute at all throws on the first one found.
            throw new InvalidAttributeException(an);
        }
        l = (List) new ArrayList();
        // Stops at the first token that is not a word start tag; takeEnd then requires the closing
        // words tag.
        while (xs.atStart("word")) {
            l.add((zenvavan.xml.Word) u.unmarshal());
        }
        // With no children this gives a zero-length array, never null, so getWords works after a
        // read.
        _Words = (Word[]) l.toArray(new Word[0]);
        xs.takeEnd("words");
    }

    public static Words unmarshal(InputStream in) throws UnmarshalException {
        return unmarshal(XMLScanner.open(in));
    }

    public static Words unmarshal(XMLScanner xs) throws UnmarshalException {
        return unmarshal(xs,newDispatcher());
    }

    public static Words unmarshal(XMLScanner xs, Dispatcher d) throws UnmarshalException {
        return (Words)d.unmarshal(xs,(wordsClass!=null) ? wordsClass:(wordsClass=loadClass("zenvavan.xml.Words")));
    }

    public boolean equals(Object ob) {
        if (this == ob) { return true; }
        if (!(ob instanceof zenvavan.xml.Words)) { return false; }
        zenvavan.xml.Words tob = (zenvavan.xml.Words) ob;
        int i;
        // If either array is null, the two are equal only when both are null.
        if (_Words == null || tob._Words == null) { return _Words == tob._Words; }
        // Compares element by element in order against a copy of the other array, so the same
        // words in a different order are unequal.
        zenvavan.xml.Word[] a = tob.getWords();
        if (a.length != _Words.length) { return false; }
          for (i=0;i<_Words.length;i++) {
            if (a[i]!=null) {
                if (_Words[i]==null) {
                    return false;
                }
                if (!a[i].equals(_Words[i])) {
                    return false;
                }
            } else {
                if (_Words[i]!=null) {
                    return false;
                }
            }
        }
        return true;
    }

    public int hashCode() {
        int h,_hash = 0;
        int i;
        if (_Words!=null) {
            for (i=0;i<_Words.length;i++) {
                // Every element must be non-null here and in toString; with element hashes 97 and
                // 98 the result is 127*97 + 98 = 12417, so order changes the hash.
                h = _Words[i].hashCode();
                _hash = 127 * _hash + h;
            }
        }
        return _hash;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("<<words");
        int i;
        boolean first = true;
        // A null or empty array prints as "<<words>>"; otherwise the elements sit inside
        // "word=[...]", separated by single spaces.
        if (_Words!=null && _Words.length > 0) {
            sb.append(" word=[");
            for (i=0;i<_Words.length;i++) {
                if (!first) sb.append(" ");
                sb.append(_Words[i].toString());
                first = false;
            }
            sb.append("]");
        }
        sb.append(">>");
        return sb.toString();
    }

    public static Dispatcher newDispatcher() {
        return Announcement.newDispatcher();
    }

    static Class loadClass(String className) {
          try { return Class.forName(className);
          } catch (ClassNotFoundException e) {
              throw new NoClassDefFoundError(e.getMessage());
          }
    }

}

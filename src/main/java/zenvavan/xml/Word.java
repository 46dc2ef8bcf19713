/*
 * Binds a word element, whose required category attribute and optional character content hold the
 * category and the word text, to an object that can be written, read back and validated. equals
 * and hashCode both use category and text, which lets WordModel keep words in HashSets and
 * collapse duplicates. Reading goes through the dispatcher shared with Announcement, so a word can
 * be read on its own or as a child of words or announcement.
 */
package zenvavan.xml;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.ConversionException;
import javax.xml.bind.Dispatcher;
import javax.xml.bind.DuplicateAttributeException;
import javax.xml.bind.Element;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.LocalValidationException;
import javax.xml.bind.MarshallableObject;
import javax.xml.bind.Marshaller;
import javax.xml.bind.MissingAttributeException;
import javax.xml.bind.StructureValidationException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.Validator;
import javax.xml.marshal.XMLScanner;
import javax.xml.marshal.XMLWriter;

public class Word extends MarshallableObject implements Element {

    private String _Category;
    /**
     * Class cache filled on first use by loadClass.
     */
    private String _Word; static Class wordClass;

    public String getCategory() {
        return _Category;
    }

    public void setCategory(String _Category) {
        this._Category = _Category;
        // Only a null value calls invalidate(); setWord does the same.
        if (_Category == null) { invalidate(); }
    }

    public String getWord() {
        return _Word;
    }

    public void setWord(String _Word) {
        this._Word = _Word;
        if (_Word == null) { invalidate(); }
    }

    public Word() {
    }

    public void validateThis() throws LocalValidationException {
        // Only the category is checked; a null word text still passes.
        if (_Category == null) { throw new MissingAttributeException("category"); }
    }

    public void validate(Validator v) throws StructureValidationException {}

    public void marshal(Marshaller m) throws IOException {
        XMLWriter w = m.writer();
        w.start("word");
        // _Category must be non-null; when _Word is null, no character data is written.
        w.attribute("category",_Category.toString());
        if (_Word!=null) w.chars(_Word.toString());
        w.end("word");
    }

    public void unmarshal(Unmarshaller u) throws UnmarshalException {
        XMLScanner xs = u.scanner();
        u.validator();
        String an;
        xs.takeStart("word");
        while (xs.atAttribute()) {
            an = xs.takeAttributeName();
            if ( an.equals("category")) {
              // A repeated category attribute throws instead of replacing the first value, and any
              // other attribute name is rejected.
              if (_Category!=null) { throw new DuplicateAttributeException(an); }
              _Category = xs.takeAttributeValue();
            } else
                throw new InvalidAttributeException(an);
        }
        String s;
        // An element without text reads back as the empty string, not null, so null text does not
        // survive a write and a read unchanged.
        if (xs.atChars(0)) {
            s = xs.takeChars(0);
        } else {
            s = "";
        }
        try { _Word = String.valueOf(s);
        } catch(Exception x) { throw new ConversionException("word",x); }
        xs.takeEnd("word");
    }

    public static Word unmarshal(InputStream in) throws UnmarshalException {
        return unmarshal(XMLScanner.open(in));
    }

    public static Word unmarshal(XMLScanner xs) throws UnmarshalException {
        return unmarshal(xs,newDispatcher());
    }

    public static Word unmarshal(XMLScanner xs, Dispatcher d) throws UnmarshalException {
        return (Word)d.unmarshal(xs,(wordClass!=null) ? wordClass:(wordClass=loadClass("zenvavan.xml.Word")));
    }

    public boolean equals(Object ob) {
        if (this == ob) { return true; }
        if (!(ob instanceof zenvavan.xml.Word)) { return false; }
        zenvavan.xml.Word tob = (zenvavan.xml.Word) ob;
        // Null-aware comparison: two null fields match, but null never matches a non-null value.
        if (_Category!=null) {
            if (tob._Category==null) {
                return false;
            }
            if (!_Category.equals(tob._Category)) {
                return false;
            }
        } else {
            if (tob._Category!=null) {
                return false;
            }
        }
        if (_Word!=null) {
            if (tob._Word==null) {
                return false;
            }
            if (!_Word.equals(tob._Word)) {
                return false;
            }
        } else {
            if (tob._Word!=null) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        int h,_hash = 0;
        h = (_Category!=null) ? _Category.hashCode():0;
        // For category "a" (hash 97) and word "b" (hash 98): 0, then 97, then 127*97 + 98 = 12417;
        // equal Words therefore hash alike, as HashSet needs.
        _hash = 127 * _hash + h;
        h = (_Word!=null) ? _Word.hashCode():0;
        _hash = 127 * _hash + h;
        return _hash;
    }

    public String toString() {
        // Category "fruit" with word "pear" prints as "<<word category=fruit word=pear>>".
        StringBuffer sb = new StringBuffer("<<word");
        if (_Category!=null) {
            sb.append(" category=");
            sb.append(_Category.toString());
        }
        if (_Word!=null) {
            sb.append(" word=");
            sb.append(_Word.toString());
        }
        sb.append(">>");
        return sb.toString();
    }

    public static Dispatcher newDispatcher() {
        // Returns the same six-name dispatcher that Announcement builds.
        return Announcement.newDispatcher();
    }

    static Class loadClass(String className) {
          try { return Class.forName(className);
          } catch (ClassNotFoundException e) {
              throw new NoClassDefFoundError(e.getMessage());
          }
    }

}

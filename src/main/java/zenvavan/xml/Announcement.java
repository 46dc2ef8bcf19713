/*
 * Binds an announcement XML element, which has a required type attribute and an ordered list of
 * child elements, to an object that can be written, read back and validated. unmarshal reads the
 * type attribute and then each word or words child that follows, handing each one to the
 * dispatcher; marshal writes them back in list order. newDispatcher maps the package's six element
 * names to their classes, and Word and Words reuse it. The static Class fields are loaded on first
 * use and then cached.
 */
package zenvavan.xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.Dispatcher;
import javax.xml.bind.DuplicateAttributeException;
import javax.xml.bind.Element;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.InvalidContentObjectException;
import javax.xml.bind.LocalValidationException;
import javax.xml.bind.MarshallableObject;
import javax.xml.bind.Marshaller;
import javax.xml.bind.MissingAttributeException;
import javax.xml.bind.PredicatedLists;
import javax.xml.bind.StructureValidationException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidatableObject;
import javax.xml.bind.Validator;
import javax.xml.marshal.XMLScanner;
import javax.xml.marshal.XMLWriter;

public class Announcement extends MarshallableObject implements Element {

    private String _Type;
    /**
     * pred_Content is declared further down and is still null when this initializer runs, because
     * instance fields initialize in source order, so a new ContentPredicate is passed here; it
     * rejects any item that is not a MarshallableObject.
     */
    private List _Content = PredicatedLists.createInvalidating(this, new ContentPredicate(), (List) new ArrayList()); static Class wordClass,announcementClass,requestClass,answerClass,wordsClass,bingomessageClass,marshallableObjectClass;

    public String getType() {
        return _Type;
    }

    public void setType(String _Type) {
        this._Type = _Type;
        // Only a null value calls invalidate().
        if (_Type == null) { invalidate(); }
    }

    public List getContent() {
        return _Content;
    }

    public void deleteContent() {
        // Leaves _Content null; getContent then returns null, and validate and marshal dereference
        // it, so emptyContent must run before they are used again.
        _Content = null; invalidate();
    }

    public void emptyContent() {
        _Content = PredicatedLists.createInvalidating(this, pred_Content, (List) new ArrayList());
    }

    public Announcement() {
    }

    public void validateThis() throws LocalValidationException {
        // Only the type attribute is required; an empty content list passes.
        if (_Type == null) { throw new MissingAttributeException("type"); }
    }

    public void validate(Validator v) throws StructureValidationException {
        Iterator i;
        i = _Content.iterator();
        while (i.hasNext()) v.validate((ValidatableObject)i.next());
    }

    public void marshal(Marshaller m) throws IOException {
        Iterator i;
        XMLWriter w = m.writer();
        w.start("announcement");
        // _Type must be non-null here, or toString throws NullPointerException.
        w.attribute("type",_Type.toString());
        if (_Content.size() > 0)
            for (i = _Content.iterator(); i.hasNext();) m.marshal((javax.xml.bind.MarshallableObject)i.next());
        w.end("announcement");
    }

    public void unmarshal(Unmarshaller u) throws UnmarshalException {
        XMLScanner xs = u.scanner();
        u.validator();
        String an;
        List l;
        xs.takeStart("announcement");
        while (xs.atAttribute()) {
            an = xs.takeAttributeName();
            // A second type attribute throws instead of overwriting the first, and any other
            // attribute name is rejected.
            if ( an.equals("type")) {
              if (_Type!=null) { throw new DuplicateAttributeException(an); }
              _Type = xs.takeAttributeValue();
            } else
                throw new InvalidAttributeException(an);
        }
        l = PredicatedLists.create(this, pred_Content, (List) new ArrayList());
        // Reads children until the next token is not a word or words start tag; takeEnd then
        // requires the closing announcement tag.
        for (;;) {
            if (xs.atStart("word") || xs.atStart("words")) l.add(u.unmarshal());
            else { break;}
        }
        // Rewraps the collected list with createInvalidating, the same way the field initializer
        // and emptyContent build it.
        _Content = PredicatedLists.createInvalidating(this, pred_Content, l);
        xs.takeEnd("announcement");
    }

    public static Announcement unmarshal(InputStream in) throws UnmarshalException {
        return unmarshal(XMLScanner.open(in));
    }

    public static Announcement unmarshal(XMLScanner xs) throws UnmarshalException {
        // Each call builds a new dispatcher through newDispatcher.
        return unmarshal(xs,newDispatcher());
    }

    public static Announcement unmarshal(XMLScanner xs, Dispatcher d) throws UnmarshalException {
        return (Announcement)d.unmarshal(xs,(announcementClass!=null) ? announcementClass:(announcementClass=loadClass("zenvavan.xml.Announcement")));
    }

    public boolean equals(Object ob) {
        if (this == ob) { return true; }
        if (!(ob instanceof zenvavan.xml.Announcement)) { return false; }
        zenvavan.xml.Announcement tob = (zenvavan.xml.Announcement) ob;
        if (_Type!=null) {
            if (tob._Type==null) {
                return false;
            }
            if (!_Type.equals(tob._Type)) {
                return false;
            }
        } else {
            if (tob._Type!=null) {
                return false;
            }
        }
        if (_Content!=null) {
            if (tob._Content==null) {
                return false;
            }
            // List.equals compares item by item, so the same children in a different order make
            // two announcements unequal.
            if (!_Content.equals(tob._Content)) {
                return false;
            }
        } else {
            if (tob._Content!=null) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // Starts at 0 and folds in each field as 127 times the running value plus its hash; with
        // type "a" (hash 97) and null content: 97, then 127*97 + 0 = 12319.
        int h,_hash = 0;
        h = (_Type!=null) ? _Type.hashCode():0;
        _hash = 127 * _hash + h;
        h = (_Content!=null) ? _Content.hashCode():0;
        _hash = 127 * _hash + h;
        return _hash;
    }

    public String toString() {
        // After deleteContent with type "x" this yields "<<announcement type=x>>".
        StringBuffer sb = new StringBuffer("<<announcement");
        if (_Type!=null) {
            sb.append(" type=");
            sb.append(_Type.toString());
        }
        if (_Content!=null) {
            sb.append(" content=");
            sb.append(_Content.toString());
        }
        sb.append(">>");
        return sb.toString();
    }

    public static Dispatcher newDispatcher() {
        Dispatcher d = new Dispatcher();
        // Each call returns a new Dispatcher, but the Class objects are resolved once and kept in
        // the shared static fields.
        d.register("announcement",(announcementClass!=null) ? announcementClass:(announcementClass=loadClass("zenvavan.xml.Announcement")));
        d.register("answer",(answerClass!=null) ? answerClass:(answerClass=loadClass("zenvavan.xml.Answer")));
        d.register("bingomessage",(bingomessageClass!=null) ? bingomessageClass:(bingomessageClass=loadClass("zenvavan.xml.Bingomessage")));
        d.register("request",(requestClass!=null) ? requestClass:(requestClass=loadClass("zenvavan.xml.Request")));
        d.register("word",(wordClass!=null) ? wordClass:(wordClass=loadClass("zenvavan.xml.Word")));
        d.register("words",(wordsClass!=null) ? wordsClass:(wordsClass=loadClass("zenvavan.xml.Words")));
        d.freezeElementNameMap();
        return d;
    }

    /**
     * Used by emptyContent and unmarshal; it is set by the time any method runs.
     */
    private PredicatedLists.Predicate pred_Content = new ContentPredicate();

    static Class loadClass(String className) {
          try { return Class.forName(className);
          } catch (ClassNotFoundException e) {
              // Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError,
              // so the lazy lookups inside expressions need no try block.
              throw new NoClassDefFoundError(e.getMessage());
          }
    }

    private static class ContentPredicate
    implements PredicatedLists.Predicate {

        public void check(Object ob) {
            // Any object that is not a MarshallableObject is refused with
            // InvalidContentObjectException, which names the expected class.
            if (!(ob instanceof javax.xml.bind.MarshallableObject)) {
                throw new InvalidContentObjectException
                    (ob,(marshallableObjectClass!=null) ? marshallableObjectClass:(marshallableObjectClass=loadClass("javax.xml.bind.MarshallableObject")));
            }
        }

    }

}

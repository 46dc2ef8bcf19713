/*
 * Stand-in for the early-access XML binding runtime that the bindings in zenvavan.xml were
 * written against; no registry serves it. Only what the bindings call, worked out from them.
 */
package javax.xml.bind;

import java.util.AbstractList;
import java.util.List;

/**
 * Lists that let in only what their Predicate accepts.
 */
public class PredicatedLists {

    /**
     * Throws an unchecked exception for an object that does not belong in the list.
     */
    public interface Predicate {
        void check(Object ob);
    }

    /**
     * Wraps l, checking each object put into it from now on.
     */
    public static List create(ValidatableObject owner, Predicate p, List l) {
        return new PredicatedList(p, l);
    }

    /**
     * As create: validation is not cached (see ValidatableObject.invalidate), so a change has
     * nothing to invalidate.
     */
    public static List createInvalidating(ValidatableObject owner, Predicate p, List l) {
        return create(owner, p, l);
    }

    private static class PredicatedList extends AbstractList {
        private Predicate predicate;
        private List list;

        PredicatedList(Predicate predicate, List list) {
            this.predicate = predicate;
            this.list = list;
        }

        public Object get(int index) {
            return list.get(index);
        }

        public int size() {
            return list.size();
        }

        public void add(int index, Object ob) {
            predicate.check(ob);
            list.add(index, ob);
        }
    }
}

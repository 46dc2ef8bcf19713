/*
 * Stand-in for the early-access XML binding runtime that the bindings in zenvavan.xml were
 * written against; no registry serves it. Only what the bindings call, worked out from them.
 */
package javax.xml.bind;

/**
 * Marks a binding of an element that can stand at the root of a document.
 */
public interface Element {
}

/*
 * SourceInfo subtype whose only member passes the source string to the superclass.
 */
package zenvavan.message;

public class RequestWords extends SourceInfo {
    public RequestWords(String source) {
        super(source);
    }
}

package zenvavan.message;

/**
 * Base of the messages: the name of the player that sent one, which toString gives.
 */
public class SourceInfo {
    private String source;

    public SourceInfo(String source) {
        this.source = source;
    }

    public String toString() {
        return source;
    }
}

/*
 * Listener interface with three callbacks, wordSelected, wordUnSelected and winner, each taking a
 * WordSelectionEvent.
 */
package zenvavan.event;

import java.util.EventListener;

public interface WordSelectionListener extends EventListener {
    public void wordSelected(WordSelectionEvent event);
    public void wordUnSelected(WordSelectionEvent event);
    public void winner(WordSelectionEvent event);
}

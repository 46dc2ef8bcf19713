/*
 * Listener interface with a single callback taking a CommunicationEvent.
 */
package zenvavan.event;

import java.util.EventListener;

public interface CommunicationListener extends EventListener {
    public void receivedMessage(CommunicationEvent event);
}

/*
 * Event carrying one Bingomessage along with its source object, as passed to
 * CommunicationListener.receivedMessage.
 */
package zenvavan.event;

import zenvavan.xml.Bingomessage;

import java.util.EventObject;

public class CommunicationEvent extends EventObject {
    private Bingomessage message;
    
    public CommunicationEvent(Object source, Bingomessage message) {
        super(source);
        this.message = message;
    }
    
    public Bingomessage getMessage() {
        return message;
    }
}

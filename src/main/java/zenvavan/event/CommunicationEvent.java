package zenvavan.event;

import zenvavan.xml.Bingomessage;

import java.util.EventObject;

/**
 * Carries a received Bingomessage together with the object that raised it.
 */
public class CommunicationEvent extends EventObject {
    private Bingomessage object;
    
    public CommunicationEvent(Object source, Bingomessage obj) {
        super(source);
        object = obj;
    }
    
    public Bingomessage getMessage() {
        return object;
    }
}

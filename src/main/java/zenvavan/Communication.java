/*
 * Sends and receives game messages as single UDP datagrams on a multicast group. start joins the
 * group and launches a background thread that unmarshals each datagram into a Bingomessage,
 * validates it and passes it to the listeners unless its source equals this player's name. stop
 * leaves the group and clears the run flag, after which the thread ends and closes the socket.
 * sendMessage works only while running.
 */
package zenvavan;

import zenvavan.event.CommunicationEvent;
import zenvavan.event.CommunicationListener;
import zenvavan.xml.Bingomessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.util.Vector;

public class Communication
{
	Config config;
	MulticastSocket socket;
	InetAddress addr;
	boolean run;
	private transient java.util.Vector communicationListeners;	

	public Communication(Config config) throws Exception
	{
		this.config = config;
		addr = InetAddress.getByName("224.0.0.0");
		socket = new MulticastSocket(2604);
		// The 250 ms timeout makes receive return periodically so the loop can recheck the run
		// flag.
		socket.setSoTimeout(250);	
		if (config.getInterface() != null) socket.setNetworkInterface(config.getInterface());
	}
	
	public void start() throws Exception
	{
		socket.joinGroup(addr);
		run = true;
		Thread t = new Thread(new Runnable() {
			public void run() {
				while (run) {
					try {
						byte[] buf = new byte[4096];
						DatagramPacket p = 
							new DatagramPacket(
								buf,
								buf.length,
								addr,
								2604);
						// blocking...
						socket.receive(p);
						Bingomessage msg = Bingomessage.unmarshal(new ByteArrayInputStream(p.getData(), 0, p.getLength()));
						msg.validate();			
						// The group echoes this player's own messages back; comparing the source
						// name drops them.
						if (!msg.getSource().equals(config.getName())) {
							fireReceivedObject(new CommunicationEvent(this, msg));
						}					
					} catch (InterruptedIOException e) {
						// receive timed out, check the run flag again
					} catch (Exception e) {						
						e.printStackTrace();
					}
				}
				// The receiving thread closes the socket only after it sees run cleared, roughly
				// one timeout after stop.
				socket.close();
			}
		});
		t.start();
	}
	public void sendMessage(Bingomessage msg) throws Exception
	{
		if (!run) {
			throw new java.lang.IllegalStateException("cannot send object when not running!");
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		msg.validate();
		msg.marshal(out);
		System.out.println("sendMessage: " + new String(out.toByteArray()));
		DatagramPacket p = 
			new DatagramPacket(
				out.toByteArray(),
				out.size(),
				addr,
				2604);
		socket.send(p);
	}
	public void stop() throws Exception
	{
		socket.leaveGroup(addr);
		run = false;
	}
	
	synchronized public void removeCommunicationListener(CommunicationListener l) {
		if (communicationListeners != null && communicationListeners.contains(l)) {
			Vector v = (Vector)communicationListeners.clone();
			v.removeElement(l);
			communicationListeners = v;
		}
	}	
	synchronized public void addCommunicationListener(CommunicationListener l) {
		// The listener list is copied on each change, so firing iterates a list that later
		// additions or removals never alter.
		Vector v = communicationListeners == null ? new Vector(2) : (Vector)communicationListeners.clone();
		if (!v.contains(l)) {
			v.addElement(l);
			communicationListeners = v;
		}
	}
	// protected methods
	protected void fireReceivedObject(CommunicationEvent e) {
		if (communicationListeners != null) {
			Vector listeners = communicationListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((CommunicationListener) listeners.elementAt(i)).receivedMessage(e);
			}
		}
	}
}

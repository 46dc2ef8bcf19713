/*
 * Checks that two Communication objects exchange messages and that a sender never receives its
 * own. The communication helper, which BSBAppTest also uses, builds one under a given player name.
 * Its listener appends the first content object of every received message to the given Vector.
 */
package zenvavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static zenvavan.xml.BingomessageTest.announcement;
import static zenvavan.xml.BingomessageTest.word;

import java.util.Vector;

import org.junit.Test;

import zenvavan.event.CommunicationEvent;
import zenvavan.event.CommunicationListener;
import zenvavan.xml.Bingomessage;

public class CommunicationTest
{
	static Communication communication(String name, final Vector heard) throws Exception
	{
		Config config = new Config();
		config.setName(name);
		Communication c = new Communication(config);
		c.addCommunicationListener(new CommunicationListener() {
			public void receivedMessage(CommunicationEvent e) {
				heard.add(e.getMessage().getContent().get(0));
			}
		});
		return c;
	}

	@Test
	public void twoPlayersExchangeAMessageAndNeitherHearsItself() throws Exception
	{
		Vector heardByA = new Vector();
		Vector heardByB = new Vector();
		Communication a = communication("a", heardByA);
		Communication b = communication("b", heardByB);
		Bingomessage msg = announcement("a", "selected", word("c", "w"));
		try {
			a.sendMessage(msg);
			fail("sent before start");
		} catch (IllegalStateException expected) {
		}
		a.start();
		b.start();
		try {
			a.sendMessage(msg);
			for (int i = 0; i < 100 && heardByB.isEmpty(); i++) Thread.sleep(50);
			// The extra wait gives a repeated delivery to B, or an echo back to A, time to arrive
			// before the counts are checked.
			Thread.sleep(300);
			assertEquals(1, heardByB.size());
			assertEquals(msg.getContent().get(0), heardByB.get(0));
			assertEquals(0, heardByA.size());
		} finally {
			a.stop();
			b.stop();
		}
	}
}

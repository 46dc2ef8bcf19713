package zenvavan;

import java.net.NetworkInterface;
import java.net.SocketException;

/**
 * The player's name, and the network interface that the game's multicast group is joined on.
 */
public class Config
{
	private String name = System.getProperty("user.name");

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * The interface named by the system property bsb.interface (e.g. lo), or null for the
	 * system's default interface.
	 */
	public NetworkInterface getInterface() throws SocketException
	{
		String name = System.getProperty("bsb.interface");
		return name == null ? null : NetworkInterface.getByName(name);
	}
}

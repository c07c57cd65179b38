/*
 * Stand-in for the JMS provider's AQjmsAgent class, which belongs to the code's maker and may not
 * be used here: an agent's name, address and protocol.
 */
package oracle.jms;

import java.sql.SQLException;

public class AQjmsAgent
{
  private final String name;
  private final String address;
  private final int protocol;

  public AQjmsAgent (String name, String address, int protocol)
  {
    this.name = name;
    this.address = address;
    this.protocol = protocol;
  }

  public String getName () throws SQLException
  {
    return name;
  }

  public String getAddress () throws SQLException
  {
    return address;
  }

  public int getProtocol () throws SQLException
  {
    return protocol;
  }
}

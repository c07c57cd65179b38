/*
 * Stand-in for the JMS provider's AQjmsObjectMessage class, which belongs to the code's maker and
 * may not be used here: a message whose payload is a serialised object.
 */
package oracle.jms;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.jms.JMSException;

public class AQjmsObjectMessage extends AQjmsMessage
{
  private byte[] bytes_data;

  public void setObject (Serializable object) throws JMSException
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();

    try (ObjectOutputStream objects = new ObjectOutputStream(out))
    {
      objects.writeObject(object);
    }
    catch (IOException e)
    {
      JMSException jms_ex = new JMSException("setObject: " + e.getMessage());
      jms_ex.setLinkedException(e);
      throw jms_ex;
    }
    bytes_data = out.toByteArray();
  }

  // The serialised object, or null when none was set.
  public byte[] getBytesData ()
  {
    return bytes_data;
  }
}

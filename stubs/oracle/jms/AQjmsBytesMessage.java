/*
 * Stand-in for the JMS provider's AQjmsBytesMessage class, which belongs to the code's maker and
 * may not be used here: a message whose payload is the bytes written to it.
 */
package oracle.jms;

import java.io.ByteArrayOutputStream;

public class AQjmsBytesMessage extends AQjmsMessage
{
  private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

  public void writeBytes (byte[] value)
  {
    bytes.writeBytes(value);
  }

  public byte[] getBytesData ()
  {
    return bytes.toByteArray();
  }
}

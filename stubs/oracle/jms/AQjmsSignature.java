/*
 * Stand-in for the JMS provider's AQjmsSignature class, which belongs to the code's maker and may
 * not be used here: a message signature's algorithms and values.
 */
package oracle.jms;

import java.sql.SQLException;

public class AQjmsSignature
{
  private final String canalgo;
  private final String sigalgo;
  private final String digalgo;
  private final byte[] digval;
  private final byte[] sigval;

  public AQjmsSignature (String canalgo, String sigalgo, String digalgo,
                         byte[] digval, byte[] sigval)
  {
    this.canalgo = canalgo;
    this.sigalgo = sigalgo;
    this.digalgo = digalgo;
    this.digval = digval;
    this.sigval = sigval;
  }

  // canonicalisation algorithm
  public String getCanalgo () throws SQLException
  {
    return canalgo;
  }

  // signature algorithm
  public String getSigalgo () throws SQLException
  {
    return sigalgo;
  }

  // digest algorithm
  public String getDigalgo () throws SQLException
  {
    return digalgo;
  }

  // digest value
  public byte[] getDigval () throws SQLException
  {
    return digval;
  }

  // signature value
  public byte[] getSignature () throws SQLException
  {
    return sigval;
  }
}

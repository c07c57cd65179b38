/*
 * Stand-in for the JDBC driver's OracleXid class, which belongs to the code's maker and may not be
 * used here: an XA transaction id made of its three parts.
 */
package oracle.jdbc.xa;

import javax.transaction.xa.Xid;

public class OracleXid implements Xid
{
  private final int format_id;
  private final byte[] global_id;
  private final byte[] branch_qualifier;

  public OracleXid (int format_id, byte[] global_id, byte[] branch_qualifier)
  {
    this.format_id = format_id;
    this.global_id = global_id;
    this.branch_qualifier = branch_qualifier;
  }

  public int getFormatId ()
  {
    return format_id;
  }

  public byte[] getGlobalTransactionId ()
  {
    return global_id;
  }

  public byte[] getBranchQualifier ()
  {
    return branch_qualifier;
  }
}

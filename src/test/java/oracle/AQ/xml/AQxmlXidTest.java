/*
 * Tests for AQxmlXid cover the ids it creates, the trace output of its main driver, its hex text
 * for byte arrays, and its failure when the local host resolves only to an IPv6 address. The
 * driver test swaps System.err and the static trace level, then restores both in finally so later
 * tests see neither change. The IPv6 test runs the driver in a child JVM because the hosts file
 * and address preference are system properties given at that JVM's start.
 */
package oracle.AQ.xml;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.transaction.xa.Xid;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AQxmlXidTest
{
  @Test
  void createXid () throws Exception
  {
    Xid xid = AQxmlXid.createXid();

    assertEquals(1221, xid.getFormatId());
    assertEquals(64, xid.getGlobalTransactionId().length);
    assertEquals(64, xid.getBranchQualifier().length);
    assertEquals(1, xid.getBranchQualifier()[0]);
    // With no arguments, byte 8 of the global id is expected to hold 224 OR'd with 12, just as the
    // two-argument call below gives 224 OR'd with its first argument, 3.
    assertEquals((byte) (224 | 12), xid.getGlobalTransactionId()[8]);

    xid = AQxmlXid.createXid((byte) 3, 7);
    assertEquals(7, xid.getBranchQualifier()[0]);
    assertEquals((byte) (224 | 3), xid.getGlobalTransactionId()[8]);
    assertEquals(0, xid.getGlobalTransactionId()[16]);
  }

  @Test
  void testDriverPrintsTheIdsAskedFor () throws Exception
  {
    PrintStream err = System.err;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    int level = AQxmlDebug.trace_level;

    System.setErr(new PrintStream(out, true));
    AQxmlDebug.trace_level = 3;
    try
    {
      AQxmlXid.main(new String[] { "2" });
    }
    finally
    {
      System.setErr(err);
      AQxmlDebug.trace_level = level;
    }
    // At trace level 3 the driver writes to System.err, and asking for 2 ids must give exactly two
    // lines, the last being an id of 128 lowercase hex digits.
    String[] lines = out.toString().trim().split("\n");
    assertEquals(2, lines.length);
    assertTrue(lines[1].matches("AQxmlXid UUID: [0-9a-f]{128}"), lines[1]);
  }

  @Test
  void byteArraytoString ()
  {
    // Each byte becomes two lowercase hex digits: -1 gives ff, and 1 keeps its leading zero as 01.
    assertEquals("01ff10", AQxmlXid.ByteArraytoString(new byte[] { 1, -1, 16 }));
    assertEquals("<Null byte array!>", AQxmlXid.ByteArraytoString(null));
  }

  @Test
  void aLocalHostWithAnIPv6AddressGivesError401 (@TempDir Path dir) throws Exception
  {
    Path hosts = dir.resolve("hosts");
    // The hosts file maps this host's name to ::1 alone, so with IPv6 preferred the local address
    // comes back as IPv6.
    Files.writeString(hosts, "::1 " + InetAddress.getLocalHost().getHostName() + "\n");

    Process driver = new ProcessBuilder(
      Path.of(System.getProperty("java.home"), "bin", "java").toString(),
      "-Djdk.net.hosts.file=" + hosts, "-Djava.net.preferIPv6Addresses=true",
      "-cp", System.getProperty("java.class.path"),
      AQxmlXid.class.getName(), "1").redirectErrorStream(true).start();
    // Output is read to its end before waitFor, so the child cannot stall on a full pipe.
    String output = new String(driver.getInputStream().readAllBytes());

    assertEquals(1, driver.waitFor());
    assertTrue(output.startsWith("Exception in thread \"main\" " + AQxmlException.class.getName()
                                 + ": AQxml-401"), output);
  }
}

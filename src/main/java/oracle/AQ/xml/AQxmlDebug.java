package oracle.AQ.xml;

/**
 * Tracing to standard error. The trace level comes from the system property oracle.AQ.xml.trace;
 * unset, it is 0 and nothing is written.
 */
public class AQxmlDebug
{
  /**
   * Read once when the class loads, so later property changes have no effect. A non-numeric value
   * also gives 0.
   */
  static int trace_level = Integer.getInteger("oracle.AQ.xml.trace", 0);

  // Written when tracing is on at all.
  static void println (String text)
  {
    if (trace_level > 0)
      System.err.println(text);
  }

  // Written when the level is at most the trace level.
  static void trace (int level, String where, String text)
  {
    // A message of level 1 is written from trace level 1 up; levels above the trace level are
    // dropped.
    if (level <= trace_level)
      System.err.println(where.trim() + " " + text);
  }

  /**
   * Uses the same level rule as trace and writes the exception's toString.
   */
  static void traceEx (int level, String where, Exception ex)
  {
    if (level <= trace_level)
      System.err.println(where.trim() + " " + ex);
  }

} // AQxmlDebug

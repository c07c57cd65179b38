/*
 * Checks the values that the Streams request constructors fill in for null arguments, and that
 * values passed in are kept.
 */
package oracle.AQ.xml;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class StreamsRequestTest
{
  @Test
  void defaults () throws Exception
  {
    StreamsSetupQueueRequest setup = new StreamsSetupQueueRequest(null, null, null, null, null);
    StreamsAddTableRulesRequest rules =
      new StreamsAddTableRulesRequest("t", "capture", "s", null, null, null, null, null, null);
    StreamsAddTablePropagationRulesRequest prop = new StreamsAddTablePropagationRulesRequest(
      "t", "s", "q1", "q2", null, null, null, null, null);

    // both name one queue by default
    assertEquals("streams_queue_table", setup.queue_table);
    assertEquals(setup.queue_name, rules.queue_name);
    assertEquals("streams_queue", rules.queue_name);

    // Null flags resolve alike in the rules and propagation requests: DML included, DDL excluded,
    // an inclusion rule, and the tagged-LCR flag left null.
    for (Boolean[] flags : new Boolean[][] {
           { rules.include_dml, rules.include_ddl, rules.inclusion_rule, rules.include_tagged_lcr },
           { prop.include_dml, prop.include_ddl, prop.inclusion_rule, prop.include_tagged_lcr } })
      assertArrayEquals(new Boolean[] { Boolean.TRUE, Boolean.FALSE, Boolean.TRUE, null }, flags);

    // given values stay
    rules = new StreamsAddTableRulesRequest("t", "apply", "s", "mine", false, true, true, null,
                                            false);
    assertEquals("mine", rules.queue_name);
    // The expected array lists dml, ddl, inclusion_rule and include_tagged_lcr, which do not line
    // up position for position with the constructor's trailing arguments.
    assertArrayEquals(new Boolean[] { false, true, false, true }, new Boolean[] {
      rules.include_dml, rules.include_ddl, rules.inclusion_rule, rules.include_tagged_lcr });
  }
}

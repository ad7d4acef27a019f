package com.cj.link;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;
import org.junit.Test;
import org.springframework.mock.web.MockBodyContent;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;

/**
 * Drives the tag in the order a JSP container does and checks what it writes to the page.
 */
public class LinkSymbolTagTest
{
  /**
   * The double space after "<a" is part of the expected output.
   */
  private static final String LINK = "<a  class=\"c\" style=\"s\" href=\"h\" target=\"t\">X</a>";
  private final MockPageContext page = new MockPageContext();
  private final LinkSymbolTag tag = new LinkSymbolTag();

  // the container's first calls: page context and the required attributes
  private void use(String symbol)
  {
    tag.setPageContext(page);
    tag.setSymbol(symbol);
    tag.setHref("h");
  }

  private void setOptional()
  {
    tag.setTarget("t");
    tag.setStyle("s");
    tag.setClassName("c");
  }

  // the container's calls after the setters: start, body, end; returns what the page holds.
  // The body gets a writer of its own, since the mock's clearBody clears its enclosing writer.
  private String run(String body) throws Exception
  {
    tag.doStartTag();
    tag.setBodyContent(new MockBodyContent(body, new StringWriter()));
    tag.doAfterBody();
    tag.doEndTag();
    return ((MockHttpServletResponse) page.getResponse()).getContentAsString();
  }

  @Test
  public void linksEveryOccurrenceInTrimmedBody() throws Exception
  {
    use("X");
    setOptional();
    assertEquals("aa " + LINK + " b " + LINK, run("\n  aa X b X  \n"));
  }

  @Test
  public void whitespaceBodyWritesNothing() throws Exception
  {
    use("X");
    assertEquals("", run(" \n\t "));
  }

  /**
   * An empty symbol matches at every index, so a search loop that never advances would hang; the
   * timeout turns that into a failure.
   */
  @Test(timeout = 5000)
  public void emptySymbolWritesBodyUnchanged() throws Exception
  {
    use("");
    assertEquals("aa X", run("aa X"));
  }

  @Test
  public void attributesAreDroppedAfterEndTag() throws Exception
  {
    use("X");
    setOptional();
    run("X");
    use("X");
    // The page keeps both runs' output. The second link has only href because doEndTag cleared
    // target, style and class while the required attributes were set again.
    assertEquals(LINK + "<a  href=\"h\">X</a>", run("X"));
  }
}

package com.cj.link;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * This tag hyperlinks a symbolic phrase in another phrase:
 * every occurrence of the symbol in the body is wrapped in a link.
 */
public class LinkSymbolTag extends BodyTagSupport
{
  private String symbol = null;
  private String href = null;
  private String target = null;
  private String style = null;
  private String className = null;
  private String sBody = null;

  public void setSymbol(String symbol)
  {
    this.symbol = symbol;
  }
  public String getSymbol()
  {
    return symbol;
  }
  public void setHref(String href)
  {
    this.href = href;
  }
  public String getHref()
  {
    return href;
  }
  public void setTarget(String target)
  {
    this.target = target;
  }
  public String getTarget()
  {
    return target;
  }
  public void setStyle(String style)
  {
    this.style = style;
  }
  public String getStyle()
  {
    return style;
  }
  public void setClassName(String className)
  {
    this.className = className;
  }
  public String getClassName()
  {
    return className;
  }
  public int doAfterBody() throws JspException
  {
  // Here, the body content produced by the BODY tag is evaluated

    // this gets and clears the data
    BodyContent bc = getBodyContent();
    if (bc==null)
    {
        // With no body content, sBody becomes empty and doEndTag writes nothing.
        sBody = "";
    }
    else
    {
        sBody = bc.getString();
        bc.clearBody();
    }
    // Surrounding whitespace is dropped, so a body of only whitespace writes nothing.
    sBody = sBody.trim();

    // no more body
    return SKIP_BODY;
  }

  /**
   * Search the body for the symbol and write it out with each
   * occurrence of the symbol wrapped in a link.
   */
  public int doEndTag() throws JspException
  {
    // body exists
    if (sBody != null && sBody.length() > 0)
    {
      StringBuffer str = new StringBuffer("");
      // The empty-symbol check stops an endless loop, since indexOf of an empty string always
      // matches at 0. Matches do not overlap: with body "aa X b X" and symbol "X", the output is
      // "aa ", link, " b ", link.
      int pos;
      // search for symbol tag
      while (symbol.length() > 0 && (pos=sBody.indexOf(symbol)) >= 0)
      {
        // find text between the phrases
        if (pos > 0)
        {
          str.append(sBody.substring(0, pos));
          // Cutting sBody here puts the match at index 0, so the substring after the link removes
          // exactly the symbol.
          sBody = sBody.substring(pos);
        }

        str.append("<a ");
        if (className != null)
          str.append(" class=\""+className+"\"");
        if (style != null)
          str.append(" style=\""+style+"\"");
        str.append(" href=\""+href+"\"");
        if (target != null)
          str.append(" target=\""+target+"\"");
        str.append(">");
        str.append(symbol);
        str.append("</a>");

        // search remainder of string
        sBody = sBody.substring(symbol.length());
      }
      // write the remainder
      if (sBody.length() > 0)
        str.append(sBody);

      try
      {
        pageContext.getOut().write(str.toString());
      }
      catch (Exception e)
      {
        throw new JspException("LinkSymbolTag: could not write data");
      }
    }

    // Attributes and body are reset after every tag, so no values carry over into the next use.
    dropData();
    return EVAL_PAGE;
  }

  public void release()
  {
    dropData();
  }

  // drop data after use
  private void dropData()
  {
    symbol = null;
    href = null;
    target = null;
    style = null;
    className = null;
    sBody = null;
  }
}

<%@ taglib prefix="link" uri="/WEB-INF/link.tld" %>
<html>
<body>
<p>
<link:linkSymbol symbol="Jetty" href="https://www.eclipse.org/jetty/" target="_blank" style="color:green" className="symbol">
  Jetty runs this page, and Jetty compiles its tags.
</link:linkSymbol>
</p>
</body>
</html>

package kiv.printer

object prettyprint {

  /**
   * Fills in a format: ~A prints the next argument (a list as its elements, separated by ", "),
   * ~% is a newline and ~N% N newlines.
   */
  def lformat(fmt: String, args: Any*): String = {
    val rest = args.iterator
    "~(\\d*)([A%])".r.replaceAllIn(fmt, m =>
      java.util.regex.Matcher.quoteReplacement(
        if (m.group(2) == "%") "\n" * (if (m.group(1).isEmpty) 1 else m.group(1).toInt)
        else rest.next() match {
          case l: Iterable[_] => l.mkString(", ")
          case x => x.toString
        }))
  }

  def xformat(fmt: String, args: Any*): String = lformat(fmt, args: _*)
}

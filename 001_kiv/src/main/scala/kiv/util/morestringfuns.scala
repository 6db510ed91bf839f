package kiv.util

object morestringfuns {

  /** Keeps the printable ASCII characters; every other character becomes its code, as in u00e4. */
  def string_to_asciistring(s: String): String =
    s.flatMap(c => if (c >= ' ' && c < 127) c.toString else "u%04x".format(c.toInt))
}

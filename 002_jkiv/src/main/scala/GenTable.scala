/*
 * Generates a C header, table.h, whose array pairs each byte value 0 to 255 with a quoted UTF-8
 * string from KivFont.convertToUnicode; lformat builds each row, and the implicit RichFile
 * supplies the UTF-8 text setter that writes the file.
 */
import kiv.converter.KivFont

import java.io.File
object GenTable {
  def main(args: Array[String]): Unit = {
    val table = (0 until 256).map(lformat).mkString("\n")
    val table_h = 
      s"""struct {
    uint8_t ascii;
    const char *utf8;
} tab[] = {
$table
};\n"""
    new File("table.h").text_=(table_h)
  }

  def lformat(i: Int): String = {
    var s = "    {"
    s+= i.toString
    s+=",   "
    // Pads the number to three characters so the columns line up: 7 becomes "7,     " and 255
    // becomes "255,   ".
    if(i < 100) s+=" "
    if(i < 10) s+=" "

    // Values up to 160 get 0, a null pointer in C; 161 and above get the converted string in
    // quotes.
    s+=(if (i > 160) "\""+KivFont.convertToUnicode(i)+"\"" else 0)
    s+="},"
    s
  }
  implicit class RichFile(file: File){
    import scala.io.Source
    import java.io.PrintWriter
    def text = Source.fromFile(file)("UTF-8").mkString

    /**
     * Writes the given text to the file, replacing existing content.
     */
    def text_= (s: String) {
      val out = new PrintWriter(file,"UTF-8")
      try{ out.print(s) }
      finally{ out.close }
    }
  }
}

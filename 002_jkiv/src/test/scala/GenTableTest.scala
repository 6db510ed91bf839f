/*
 * Runs the GenTable program in a fresh JVM with the test's class path, inside a temporary
 * directory. It then checks the table.h that GenTable writes: the file must be strict UTF-8, start
 * with a four-line struct header, hold one row per byte value and end with a closing line.
 */
import java.io.File
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets.UTF_8
import java.nio.file.Files
import org.junit.Test
import org.junit.Assert._

class GenTableTest {
  @Test def tableRowsInUtf8(): Unit = {
    val dir = Files.createTempDirectory("gentable").toFile
    val java = new File(System.getProperty("java.home"), "bin/java").getPath
    val run = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "GenTable").directory(dir).inheritIO.start
    assertEquals(0, run.waitFor)
    val table = new File(dir, "table.h")
    // the decoder reports malformed input instead of replacing it
    val text = UTF_8.newDecoder.decode(ByteBuffer.wrap(Files.readAllBytes(table.toPath))).toString
    table.delete; dir.delete
    val rows = text.split("\n").toList
    assertEquals(List("struct {", "    uint8_t ascii;", "    const char *utf8;", "} tab[] = {"), rows.take(4))
    assertEquals("};", rows.last)
    // 256 rows, plus four header lines, plus the closing line.
    assertEquals(256 + 5, rows.size)
    for (row <- List("    {65,    0},", "    {160,   0},", "    {161,   \"\u00a1\"},", "    {255,   \"\u00ff\"},"))
      assertTrue(row, rows.contains(row))
  }
}

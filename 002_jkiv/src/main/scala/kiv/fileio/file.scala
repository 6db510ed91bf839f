package kiv.fileio

import java.io.{File, FileOutputStream, ObjectOutputStream}

object file {
  /** The current directory of the prover; cd sets it. */
  var currentdir: String = System.getProperty("user.dir")

  /** Makes path the current directory; a leading "?" stands for the installation's home (property prover.home). */
  def cd(path: String) {
    val dir = new File(if (path.startsWith("?")) System.getProperty("prover.home") + path.substring(1) else path)
    if (!dir.isDirectory) sys.error("cd: no directory " + dir)
    currentdir = dir.getCanonicalPath
  }

  /** Writes obj, a value of the type ty, to the file at path. */
  def save_obj(obj: Any, ty: ScalaType.Ty, path: String) {
    val out = new ObjectOutputStream(new FileOutputStream(path))
    try out.writeObject(obj) finally out.close()
  }
}

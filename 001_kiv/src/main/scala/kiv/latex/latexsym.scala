package kiv.latex

object latexsym {
  /** The symbol or text as LaTeX source: its special characters escaped. */
  def latex(x: Any): String = x.toString.flatMap {
    case c if "#$%&_{}".contains(c) => "\\" + c
    case '\\' => "\\textbackslash{}"
    case '^' => "\\^{}"
    case '~' => "\\~{}"
    case c => c.toString
  }
}

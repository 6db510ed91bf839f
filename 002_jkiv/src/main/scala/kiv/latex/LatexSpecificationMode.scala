package kiv.latex

/** Modes in the LaTeX output of specifications. */
trait LatexSpecificationMode

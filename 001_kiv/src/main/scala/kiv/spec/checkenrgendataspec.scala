package kiv.spec

import kiv.expr.{Op, Xov}
import kiv.signature.Signature
import kiv.util.primitive.detunionmap

object checkenrgendataspec {

  /**
   * The errors of an enrichment of the used specifications by the signature sig and the axioms: each
   * sort, operation and variable of an axiom must be in a used specification or in sig.
   */
  def check_enrichedspec(used: List[Spec], sig: Signature, datasortdefs: List[Any], axioms: List[Theorem],
                         decls: List[Any], theorems: List[Any]): List[String] = {
    val sorts = detunionmap((x: Spec) => x.specsorts, used) ++ sig.sortlist
    val ops = detunionmap((x: Spec) => x.specops, used) ++ sig.oplist
    val vars = detunionmap((x: Spec) => x.specvars, used) ++ sig.varlist
    axioms.flatMap(ax => {
      val exprs = (ax.theoremseq.ant ++ ax.theoremseq.suc).flatMap(_.subexprs)
      (exprs.collect {
        case op: Op if !op.truep && !op.falsep && !ops.contains(op) => "unknown operation " + op + " in axiom " + ax.theoremname
        case x: Xov if !vars.contains(x) => "unknown variable " + x + " in axiom " + ax.theoremname
      } ++ exprs.map(_.typ).flatMap(_.sorts_of_type).distinct.collect {
        case s if !sorts.contains(s) && s != kiv.signature.globalsig.bool_type => "unknown sort " + s + " in axiom " + ax.theoremname
      }).distinct
    })
  }
}

/*
 * A specification kind that overrides Spec's empty defaults with its constructor fields. It builds
 * its commented signature from the rule operation comments and the variable comments.
 */
package kiv.spec

import kiv.expr.{Op, Xov}
import kiv.proof.Seq
import kiv.prog.Anydeclaration
import kiv.signature.{Csignature, Signature}

/**
 * A specification of rules for the rule operations, with the axioms generated from them.
 */
case class Rulespec(override val speclist: List[Spec], ruleopcommentlist: List[(Op, String)], varcommentlist: List[(Xov, String)],
                    rulelist: List[Theorem], override val speccomment: String, override val axiomlist: List[Theorem],
                    override val specparamsignature: Signature, override val specparamaxioms: List[Seq],
                    override val specparamdecls: List[Anydeclaration], override val specsignature: Signature,
                    override val specaxioms: List[Seq], override val specdecls: List[Anydeclaration]) extends Spec {
  /**
   * The rule operation comments take the place that predicate comments have in Csignature.
   */
  override def csignature: Csignature = Csignature(ruleopcommentlist, varcommentlist)
}

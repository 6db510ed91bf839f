package kiv.util

import kiv.expr.{Expr, Sort}
import kiv.lemmabase.{Lemmabase, Speclemmabase}
import kiv.spec.Spec

object provers {

  /**
   * The operations of sp and the sorts spsorts ordered for the heuristics, highest first. An
   * operation is above those that its defining axioms use; the generators come last. A sort is above
   * those of the specifications its specification uses; sorts no specification of sp has come last.
   */
  def gen_ordering_new(sp: Spec, base: Lemmabase, spbases: List[Speclemmabase], spsorts: List[Sort]): (List[List[Expr]], List[List[Sort]]) = {
    val gens = sp.specgens.flatMap(g => g.genconstlist ++ g.genfctlist)
    val uses = sp.specaxioms.filter(_.suc.length == 1).map(_.suc.head).map(fma => if (fma.impp) fma.fma2 else fma).collect {
      case fma if fma.eqp && fma.term1.app => (fma.term1.fct, fma.term2.subexprs)
      case fma if fma.equivp && fma.fma1.predp => (fma.fma1.prd, fma.fma2.subexprs)
    }
    def layers(ops: List[Expr]): List[List[Expr]] =
      if (ops.isEmpty) Nil
      else {
        val top = ops.filterNot(op => uses.exists(u => u._1 != op && ops.contains(u._1) && u._2.contains(op)))
        if (top.isEmpty) List(ops) else top :: layers(ops.filterNot(top.contains))
      }
    def speclayers(s: Spec): List[List[Sort]] =
      s.specsorts.filterNot(so => s.speclist.exists(_.specsorts.contains(so))) :: s.speclist.flatMap(speclayers)
    val sortlayers = speclayers(sp).map(_.filter(spsorts.contains)).foldLeft(List[List[Sort]]())((res, l) =>
      res :+ l.filterNot(res.flatten.contains)).filter(_.nonEmpty)
    (layers((sp.specops: List[Expr]).filterNot(gens.contains)) :+ gens.filter(sp.specops.contains),
      sortlayers :+ spsorts.filterNot(sortlayers.flatten.contains) filter (_.nonEmpty))
  }
}

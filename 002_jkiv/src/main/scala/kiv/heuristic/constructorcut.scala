/*
 * Prepares and runs the "constructor cut" heuristic, which picks a free variable of a generated
 * sort to case-split on. The init function collects the generators from the lemma bases, sort and
 * operation orderings, cut positions, single-constructor sorts and ignored generator-operation
 * pairs. It stores them as system heuristic info and seeds per-goal info with candidate cut
 * variables. The heuristic function reads that stored info back, so the init function must run
 * first. It then lets best_cut_var choose the variable and hands it to heu_switch.
 */
package kiv.heuristic


import kiv.expr._
import kiv.expr.exprconstrs.mkap
import kiv.heuristic.heuristicswitch.heu_switch
import kiv.proof.{Goalinfo, Seq}
import kiv.rule.{Oktestres, Vararg, constructorcutfct}
import kiv.signature.globalsig
import kiv.spec.{Gen, Spec}
import kiv.kivstate.Devinfo
import kiv.lemmabase.SpeclemmabaseList
import kiv.util.basicfuns._
import kiv.util.listfct.{assocsnd, positions}
import kiv.util.primitive._
import kiv.util.provers

object constructorcut {


  //liefert liste von ops, pos mit interpret-freier stelle
  def get_notfreegenops(notfreegens : List[Gen]) : List[(Expr, Int)] = {
    // For each non-free generator with constructor functions and at most one sort, keeps only the
    // constructors whose argument types contain that sort exactly once, paired with that position.
    // Constructors with several or no such positions are dropped; a failing generator contributes
    // Nil.
    FlatMap((nfg: Gen) => {
      orl (() => {
        val ops = nfg.genfctlist
        if (!ops.isEmpty && nfg.gensortlist.length <= 1) {
          val so = nfg.gensortlist.head
          mapremove((anop: Expr)=> {
            val posses = positions(so, anop.argtypes)
            if (1 == posses.length) (anop, posses.head) else fail
          }, ops)
        }
        else fail},
        () => Nil)
    }, notfreegens)
  }

  // recognizes equations f(.., g(xs), ..) = t with t either the argument of g at its
  // not-free position or g(.., f(..), ..); returns the pair (g, f)
  def find_ignoredgenoppair_fma(phi : Expr, notfreegenops : List[(Expr, Int)]) : (Expr, Expr) = {
    if (!phi.eqp) fail
    val t1 = phi.term1
    val t2 = phi.term2
    if (!t1.app) fail
    // pos1 is used 1-based, hence the pos1-1 index; assocsnd is applied only to operations found
    // by get_notfreegenops.
    val pos1 = assocsnd(t1.fct, notfreegenops)
    val t1args = t1.termlist
    val t11 = t1args(pos1-1)
    val restargs = remove_equal_once(t11, t1args)
    // Apart from the inner g-term, all arguments of f must be variables.
    if (!t11.app || !restargs.forall(_.xovp)) fail
    val pos2 = assocsnd(t11.fct, notfreegenops)
    val t11args = t11.termlist
    val t111 = t11args(pos2-1)
    // Requiring distinct variables keeps the equation a plain pattern over fresh variables.
    if (!t11args.forall(_.xovp) ||
        !has_no_duplicates(restargs:::t11args))
      fail
    // Example with pos1=1, pos2=2: f(g(a,b),c) = g(a,f(b,c)) matches, since set puts b at f's
    // position 1 and f(b,c) at g's position 2, giving (g, f).
    if (t2 == t111 ||
      (t2 == mkap(t11.fct,
        set(pos2,
          mkap(t1.fct,
            set(pos1,
              t11args(pos2-1),
              t1args)),
          t11args))))
      (t11.fct, t1.fct)
    else fail
  }

  def find_ignoredgenoppair_seq(seq : Seq, notfreegenops : List[(Expr, Int)]) : (Expr, Expr) = {
    // Only lemmas with an empty antecedent and exactly one succedent formula are examined.
    if (seq.ant.isEmpty && 1 == seq.suc.length) find_ignoredgenoppair_fma(seq.suc.head, notfreegenops)
    else fail
  }

  def find_ignoredgenoppairs(seqs : List[Seq], notfreegenops : List[(Expr, Int)]) : List[(Expr, Expr)] = {
    // Lemmas that do not match are dropped by mapremove, and repeated pairs are removed.
    remove_duplicates(mapremove((aformula : Seq) => find_ignoredgenoppair_seq(aformula, notfreegenops), seqs))
  }

  def init_h_constructor_cut(devinfo : Devinfo) : Devinfo = {
    val sysinfo = devinfo.devinfosysinfo
    val base = devinfo.devinfobase
    val seq = devinfo.devinfoseq
    val top_spec = sysinfo.sysdatas.dataspec
    val spbases = sysinfo.sysdatas.speclemmabases
    val genli = SpeclemmabaseList.toSpeclemmabaseList(spbases).get_all_gens_from_specbases ::: base.get_all_gens_from_base
    val newsysinfo = orl(() => fail,
      ()=> {
        val datas = sysinfo.sysdatas
        val sp = if (sysinfo.is_modulept) Spec.null_spec else datas.dataspec
        val spsorts = datas.dataspec.specsorts
        val (specop_hierarchy, sort_hier) = provers.gen_ordering_new(sp, base, spbases, spsorts)
        //compute infos on gens.
        val (freegens, notfreegens) = divide((g: Gen) => g.freep, genli)
        val notfreegens1 = notfreegens.map((_, globalsig.bool_true))
        val spop_poss = constructorcutfct.all_ops_with_cut_positions(base, sort_hier, spbases, top_spec)
        // Per generator, keeps the sorts built by exactly one constructor, counting constants and
        // functions alike; get_duplicates removes every sort that occurs more than once.
        val oneconstrsorts = FlatMap((agen: Gen) => {
          val fctsorts = agen.genfctlist.map(_.targettype)
          val constsorts = agen.genconstlist.map(_.typ)
          val cstrsorts = constsorts ::: fctsorts
          detdifference(cstrsorts, get_duplicates(cstrsorts))}, genli)
        val allseqlems = (base.theseqlemmas ::: SpeclemmabaseList.toSpeclemmabaseList(spbases).get_all_seqlinfos_from_specbases).map(_.thelemma)
        val notfreegenops = get_notfreegenops(notfreegens)
        sysinfo.set_heuristic_info("constructor cut", Cntexheuinfo(specop_hierarchy,
          sort_hier, spop_poss._1, spop_poss._2, freegens, notfreegens1, oneconstrsorts, seq,
          find_ignoredgenoppairs(allseqlems, notfreegenops)))
      })
    val goalinfo = devinfo.devinfogoalinfo
    // Existing goal info is kept unchanged; only when the lookup fails is a fresh list built.
    val newginfo = orl(
      () => {
        goalinfo.get_goal_heuristic_info("constructor cut")
        goalinfo } ,
      ()=> {
        val gensorts = FlatMap((x : Gen) => x.gensortlist, genli)
        val fvars = seq.free
        // Each free variable of a generated sort becomes a cut candidate with an empty list.
        val cut_vars = mapremove((avar: Xov) =>
          if (gensorts.contains(avar.typ)) (avar, Nil) else fail, fvars)
        goalinfo.set_goal_heuristic_info("constructor cut", Lcntexinfo(cut_vars))
      })
    devinfo.set_devinfosysinfo(newsysinfo).adjust_goalinfo(newginfo)
  }

  def h_constructor_cut(seq: Seq, goalinfo: Goalinfo, devinfo: Devinfo) : Devinfo = {
    val freevs = seq.free
    val sysinfo = devinfo.devinfosysinfo
    val theinfo = sysinfo.get_heuristic_info("constructor cut")
    // A goal without stored info falls back to an empty local info.
    val thelinfo = orl(() => goalinfo.get_goal_heuristic_info("constructor cut"),
      () => constructorcutfct.mk_empty_lcntexheuinfo)
    val freegens = theinfo.free_gens
    val notfreegens = theinfo.notfree_gens
    // Only the generators are taken from the notfree_gens pairs; the paired boolean value is not
    // used here.
    val gensorts = FlatMap((x : Gen) => x.gensortlist, freegens:::fsts(notfreegens))
    val hierarchy = theinfo.specopshierarchy
    val sort_hier = theinfo.sortshierarchy
    val rec_poss = theinfo.recursiv_positions
    val oneconstrsorts = theinfo.oneconstructor_sorts
    val cutvarli = thelinfo.cutvarlist
    // Only variables whose type is a sort generated by one of these generators can be cut.
    val genvars = freevs.filter((avar : Xov) => avar.typ.sortp && gensorts.contains(avar.typ.toSort))
    val cut_var = constructorcutfct.best_cut_var(seq, genvars, cutvarli, sort_hier, hierarchy, rec_poss, oneconstrsorts)
    heu_switch(Nil, "constructor cut", Some(Vararg(cut_var)), Some(Oktestres), "constructor cut", seq, goalinfo, devinfo)
  }

}

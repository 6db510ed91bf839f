/*
 * Helpers for a constructor-cut heuristic: a case split of a variable over the constructors of its
 * generated sort. topsort_specops orders operation pairs into a hierarchy layer by layer. The
 * recursive-position functions find which argument positions change in recursive calls.
 * sort_top_ops and best_cut_var use these positions and the sort and operation hierarchies to
 * score candidate variables. mk_cut_rule and mk_cut_rule_simple build one equation (or
 * conjunction) per matching constructor, and goal_value weights goals by their free generated-sort
 * variables, tree depth and signature.
 */
package kiv.rule

import kiv.lemmabase._
import kiv.lemmabase.SpeclemmabaseList.toSpeclemmabaseList
import kiv.spec._
import kiv.expr._
import kiv.proof._
import kiv.kivstate._
import kiv.printer.prettyprint.lformat
import kiv.heuristic.Heuinfo
import kiv.heuristic.Lcntexinfo
import kiv.heuristic.Lheuinfo
import kiv.heuristic.Lrewriteinfo
import kiv.util.listfct
import kiv.util.basicfuns._
import kiv.util.listfct._
import kiv.util.primitive._

object constructorcutfct {

  def append_pali[A,B](pali1 : (List[A],List[B]),pali2 : (List[A],List[B])) =
  (pali1._1:::pali2._1,pali1._2:::pali2._2)

  /**
   * Folds the pairs from the right with append_pali; an empty input gives two empty lists and a
   * single pair is returned as it is.
   */
  def mk_append_pali[A,B](lilist : List[(List[A],List[B])]) : (List[A],List[B])=
    if(lilist.isEmpty) (List(),List())
    else 
      if(lilist.tail.isEmpty) lilist.head
      else append_pali(lilist.head,mk_append_pali(lilist.tail))

  /**
   * Keeps the order of li1 on the outside and li2 on the inside, e.g. (List(1,2), List(a,b)) gives
   * (1,a),(1,b),(2,a),(2,b).
   */
  def crossproduct_tuples_h[A,B](li1 : List[A],li2 : List[B]) : List[(A,B)] =
    if(li1.isEmpty) List()
    else{
      val res1 = for(ele <- li2) yield (li1.head,ele)
      val res2 = crossproduct_tuples_h(li1.tail,li2)
      res1:::res2
    }
    
  def crossproduct_tuples[A,B](li1 : List[A],li2 : List[B]) : List[(A,B)]=
    if(li1.isEmpty || li2.isEmpty) List()
    else crossproduct_tuples_h(li1,li2)

  //delete the first list only
  def difference_specop_tuples[A,B](li1 : List[(A,B)],li2 : List[(A,B)]):List[(A,B)] =
    if(li1.isEmpty) List()
    else
      // Pairs are compared component by component; a pair of li1 that is absent from li2 stays
      // even if it occurs more than once in li1.
      if(li2.exists(ele => (ele._1 == li1.head._1 && ele._2 == li1.head._2)))
        difference_specop_tuples(li1.tail,li2)
      else li1.head::difference_specop_tuples(li1.tail,li2)

  /**
   * Returns the first member of sortli that occurs in li, so sortli's order decides which one
   * counts as maximal; an empty li gives sortli's last element, and if no member matches, head
   * throws.
   */
  def maxelem[A](li : List[A],sortli : List[A]) : A =
    if(li.isEmpty) sortli.last
    else sortli.filter(ele => li.contains(ele)).head
  
  /**
   * Yields the 1-based position of the first maximum, because only a strictly larger value moves
   * the_pos; e.g. List(3,5,5,2) gives 2.
   */
  def max_pos_h(ele : Int,li : List[Int],the_pos : Int,last_pos : Int) : Int = 
    if(li.isEmpty) the_pos
    else{
      val carli = li.head
      val npos = last_pos + 1
      if(ele < carli) max_pos_h(carli,li.tail,npos,npos)
      else max_pos_h(ele,li.tail,the_pos,npos)
    }

  def max_pos(li : List[Int]) : Int =
    if(li.isEmpty) fail
    else max_pos_h(li.head,li.tail,1,1)

  /**
   * Collects predicate symbols of predicate atoms through unary, binary and if-then-else
   * connectives; any other formula, equations included, contributes nothing, and duplicates are
   * kept.
   */
  def get_all_prds_from_fma(the_fma : Expr) : List[Expr] =
    if(the_fma.predp) List(the_fma.prd)
    else
      if(the_fma.negp || the_fma.allp || the_fma.exp ||
         the_fma.diap || the_fma.boxp || the_fma.alwp ||
         the_fma.evp || the_fma.snxp || the_fma.wnxp ||
         the_fma.pallp || the_fma.pexp) get_all_prds_from_fma(the_fma.fma)
      else
        if(the_fma.disp || the_fma.conp || the_fma.impp ||
           the_fma.equivp || the_fma.untilp || the_fma.unlessp ||
           the_fma.sustainsp) get_all_prds_from_fma(the_fma.fma1):::get_all_prds_from_fma(the_fma.fma2)
        else
          if(the_fma.itep) mk_append(List(get_all_prds_from_fma(the_fma.fma1),
                                          get_all_prds_from_fma(the_fma.fma2),
                                          get_all_prds_from_fma(the_fma.fma3)))
          else List()

  /**
   * Unlike get_all_prds_from_fma, keeps whole atoms (predicates, true, false, equations) and also
   * descends into rely, guarantee and body of rgdia/rgbox formulas; any other shape ends in
   * print_error_anyfail.
   */
  def fmas_of_fma(the_fma : Expr) : List[Expr] =
    if(the_fma.predp || the_fma.truep || the_fma.falsep || the_fma.eqp) List(the_fma)
    else
      if(the_fma.negp || the_fma.allp || the_fma.exp ||
         the_fma.diap || the_fma.boxp || the_fma.alwp ||
         the_fma.evp || the_fma.snxp || the_fma.wnxp ||
         the_fma.pallp || the_fma.pexp) fmas_of_fma(the_fma.fma)
      else
        if(the_fma.disp || the_fma.conp || the_fma.impp ||
           the_fma.equivp || the_fma.untilp || the_fma.unlessp ||
           the_fma.sustainsp) fmas_of_fma(the_fma.fma1):::fmas_of_fma(the_fma.fma2)
        else{
          if(the_fma.itep) fmas_of_fma(the_fma.fma1):::fmas_of_fma(the_fma.fma2):::
                           fmas_of_fma(the_fma.fma3)
          else
            if(the_fma.rgdiap || the_fma.rgboxp)
              mk_append(List(fmas_of_fma(the_fma.rely),
                         fmas_of_fma(the_fma.guar),
                         fmas_of_fma(the_fma.fma)))
            else print_error_anyfail(lformat("unknown type of fma ~A",the_fma))
        }

  /**
   * Zips each element with its weight by position and orders the pairs through sort_intpairs.
   */
  def sort_after_poslist[A](li : List[A],posli : List[Int]) : List[(A,Int)]=
    sort_intpairs(map2((ele1 : A,ele2 : Int) => (ele1,ele2),li,posli))

  
  /**
   * Weight is the 1-based index in sortli of the first sortli entry among the operation's type
   * sorts; an operation whose type has no sorts gets the last sort's weight. The order from
   * sort_after_poslist is reversed before returning.
   */
  def sort_after_sorthier(specopli : List[Expr],sortli : List[Sort]) : List[Expr] = {
    val highest_sort = for(aspecop <- specopli) yield maxelem(aspecop.typ.sorts_of_type,sortli)
    val sort_weight = for(asort <- highest_sort) yield (sortli.indexOf(asort) + 1)
    
    val res = sort_after_poslist(specopli,sort_weight)
    (for(pa <- res) yield pa._1).reverse
  }

  def sort_vars_after_sorthier(varli : List[Expr], sortli : List[Type]) : List[Expr]=
    // A variable whose type is missing from sortli gets weight 0, since indexOf returns -1.
    for(apa <- sort_intpairs(for(avar <- varli) yield (avar,(sortli.indexOf(avar.typ) + 1)))) yield apa._1

  /**
   * Pairs are edges (first, second). Each round takes the pairs whose first element is never a
   * second element of any pair, appends those first elements plus the seconds that no longer occur
   * in the remaining pairs, ordered by sort hierarchy. E.g. (f,g),(g,h) gives f, then g and h.
   * conflli is passed through untouched.
   */
  def topsort_specops(pali : List[(Expr, Expr)], sorthier : List[Sort]) : (List[Expr],List[(Expr,Expr)])= {
    def topsort_specops_h(pali : List[(Expr, Expr)], order : List[Expr], conflli : List[(Expr,Expr)]) : (List[Expr],List[(Expr,Expr)]) =
      if(pali.isEmpty) (order,conflli)
      else{
        val greatest = pali.filterNot(pa1 => pali.exists(pa2 => pa2._2 == pa1._1))
        // No pair qualifies only if the remaining edges form a cycle, so the recursion stops here
        // with an error.
        if(greatest.isEmpty) print_error_anyfail(lformat("Cycle in function hierarchy"))
        else {
          val rest = difference_specop_tuples(pali,greatest)
          val nomore = snds(greatest).filterNot(x => rest.exists(pa => (pa._1 == x || pa._2==x)))
          val new_ord = sort_after_sorthier(remove_duplicates(fsts(greatest):::nomore),sorthier)
          topsort_specops_h(rest,order:::new_ord,conflli)
        }
      }
    topsort_specops_h(pali,List(),List())
  }
  
  /**
   * One boolean per argument position, true where both applications have the same term.
   */
  def same_parameter(pred1 : Expr,pred2 : Expr) =
    map2((pa1 : Expr,pa2 : Expr) => pa1 == pa2,pred1.termlist,pred2.termlist)
  
  /**
   * Conjoins the lists position by position, e.g. [[T,F],[T,T]] gives [T,F]; if a list's length
   * differs from the merged rest, the result is empty.
   */
  def merge_boollist_con(lili : List[List[Boolean]]) : List[Boolean] =
    if(lili.isEmpty) List()
    else{
      if(lili.tail.isEmpty) lili.head
      else
        merge_boollist_con(lili.tail) match{
          case res =>
            if(res.length == lili.head.length) map2((x : Boolean, y : Boolean) => x && y, lili.head, res)
            else List()
        }
    }

  /**
   * Positions are 1-based, e.g. [F,T,T] gives [2,3].
   */
  def true_positions_of_list_h(boolli : List[Boolean],actpos : Int) : List[Int] =
    if(boolli.isEmpty) List()
    else
      if(boolli.head) actpos::true_positions_of_list_h(boolli.tail,1 + actpos)
    else true_positions_of_list_h(boolli.tail,1 + actpos)
  
  def true_positions_of_list(boolli : List[Boolean]) : List[Int] =
    true_positions_of_list_h(boolli,1)
  
  /**
   * A position counts as recursive when some call of the same predicate in the body has a
   * different argument there: for p(x,y) with body call p(x,s) the flags [T,F] are negated to
   * [F,T], giving [2]. Without recursive calls the result is empty.
   */
  def get_recursive_pos_of_pred(pred :Expr, body : Expr) : List[Int]={
    val body_fmas = fmas_of_fma(body)
    val pred_in_body = body_fmas.filter(phi => phi.predp && phi.prd == pred.prd)
    val same_paramss = for(x <- pred_in_body) yield same_parameter(pred,x)
    val rec_pos = for(x <- merge_boollist_con(same_paramss)) yield !x
    true_positions_of_list(rec_pos)
  }
  
  /**
   * Same computation as for predicates but over the terms of the body; it runs only when both the
   * function and the body are function terms, otherwise the result is empty.
   */
  def get_recursive_pos_of_fct(the_fct : Expr, body : Expr) : List[Int] =
    if(the_fct.fcttermp && body.fcttermp)
      body match {
        case trm =>
          val body_terms = trm.terms_of_expr(false)
          val rec_terms = body_terms.filter(x => x.fcttermp && the_fct.fct == x.fct)
          val same_paramss = for(x <- rec_terms) yield same_parameter(the_fct,x)
          val rec_pos = for(x <- merge_boollist_con(same_paramss)) yield !x
          true_positions_of_list(rec_pos)
      }  
    else List()

  def recursive_positions_of_all_specops(specli : List[Spec]) : List[(Expr,List[Int])]={
    val rec_specops = for(spec <- specli;rec_spec = spec.recursive_positions_of_specops) yield rec_spec
    mk_union(rec_specops)
  }

  /**
   * Picks the first group of sort_hier that contains any argument sort and collects the positions
   * of each sort of that group in the argument list; constants and numerals give an empty list,
   * and head throws if no group matches.
   */
  def highest_parameter_sort_position_of_sysop(asysop : Expr, sort_hier : List[List[Sort]]) : List[Int]={
    val params = if(asysop.numeralp) List()
                 else if(asysop.fctp || asysop.prdp) asysop.argtypes
                 else List()
    if(params.isEmpty) List()
    else{
      val highest_sorts = (sort_hier.filter(asortli => asortli.exists(aso => params.contains(aso)))).head
      mk_append(highest_sorts.map(hiso => positions(hiso,params)))
    }
  }
    

  /**
   * Returns the recursively defined operations with their recursive position, then all remaining
   * constants, functions and predicates of the spec with the positions from
   * highest_parameter_sort_position_of_sysop.
   */
  def all_ops_with_cut_positions(base : Lemmabase, sorthier : List[List[Sort]],subbases : List[Speclemmabase],a_spec : Spec) : 
    (List[(Expr,List[Int])],List[(Expr,List[Int])]) = {
    //recdef lemmas of the subbases and of the toplevel specification
    val rec_opswp0 = FlatMap((splb : Speclemmabase) => FlatMap((instlb : Instlemmabase) => instlb.instlbrecdefs, splb.speclemmabasebases), subbases)

    // Adds the recdefs from the pieces that splitspec yields for the top-level spec to those of
    // every instance lemma base of the subbases.
    val rec_opswp1 = rec_opswp0:::(for(swai <- a_spec.splitspec(base,subbases,false);toprecdef <- swai.swai_recdefs) yield toprecdef)
    // Only entries with a present, non-zero position and a DefOp reach the result; every other
    // entry reaches fail and is meant to be dropped by mapremove.
    val rec_opswp = mapremove((op_int : (AnyDefOp,Option[Int],List[Any],Option[Expr])) =>
      if(!op_int._2.isEmpty && op_int._2.get != 0)
        op_int._1 match{
          case defop : DefOp => (defop.op,List(op_int._2.get))
          case _ => fail
        }
      else fail,rec_opswp1)
    
    val all_ops = a_spec.specconsts:::a_spec.specfcts:::a_spec.specprds
    val not_rec_ops = detdifference(all_ops,for(x <- rec_opswp) yield x._1)
    val not_rec_opswp = for(aspop <- not_rec_ops) yield (aspop,highest_parameter_sort_position_of_sysop(aspop,sorthier))
    
    (rec_opswp,not_rec_opswp)
  }  



  /**
   * For an equation v = f(args) it conjoins the equation with v ≠ a for every argument a of v's
   * type; any other equation is returned as it is.
   */
  def mk_eq_disjunct(aterm : Expr) : Expr = {
    val tvar = aterm.term1
    val tfct = aterm.term2
    if(tfct.fcttermp){
      val vars = tfct.termlist.filter(fc => tvar.typ == fc.typ)
      val ineqs = for(fc <- vars) yield exprfuns.mkneg(exprfuns.mkeq(tvar,fc))
      val allfct = aterm::ineqs
      formulafct.mk_conjunction(allfct)
    }
    else aterm
  }
  /**
   * Produces one case formula per generator operation whose result sort is the variable's sort,
   * each paired with false, together with the generator used.
   */
  def mk_cut_rule[A](the_var : Xov,seq : Seq,goalinfo : Goalinfo,gheuinfo : Heuinfo,sysinfo : Systeminfo,
                  base : A) : (List[(Expr,Boolean)],Gen) = {
    val (usedgops, notfreegens, freegens) = (gheuinfo.ignoredgenoppairs,gheuinfo.notfree_gens,gheuinfo.free_gens)
    val the_spec = sysinfo.sysdatas.dataspec
    val vsort = the_var.typ
    // A free generator for the sort is looked up first; the non-free generators are the fallback.
    val the_gen = orl(find((agen : Gen) => agen.gensortlist.contains(vsort),freegens),
                      (find((agen_fma : (Gen,Expr)) => agen_fma._1.gensortlist.contains(vsort),notfreegens))._1)
    val (gops,freegp,all_vars) = (the_gen.genconstlist:::the_gen.genfctlist,the_gen.freep,
                                       the_var::seq.free:::the_spec.specvars)
    val cutpairs = orl(goalinfo.get_goal_heuristic_info("constructor cut").cutvarlist,List())
    val already_usedvs = for(x <- cutpairs) yield x._1
    // New argument variables must avoid every variable of the sequent and every variable already
    // cut by this heuristic on the goal.
    val forbvars = detunion(seq.variables,already_usedvs)
    (for(o <- gops;if (if(!o.constp && !o.numeralp) o.targettype else o.typ) == vsort) yield 
      if(!o.constp && !o.numeralp){
        val soli = o.argtypes
        // For each argument sort, the first variable with the same sort and the same flexibility
        // as the cut variable is taken from the variable itself, the sequent's free variables and
        // the spec's variables.
        val vli = for(so <- soli) yield find((v : Xov) => (v.flexiblep == the_var.flexiblep)
                && v.typ == so,all_vars)
        val newvli = variables.get_new_vars_if_needed(vli,forbvars)
        // For a non-free generator the equation is strengthened with the variable being unequal to
        // each new argument of its own sort, as in mk_eq_disjunct.
        val resphi = if(freegp) exprfuns.mkeq(the_var,exprconstrs.mkfctterm(o,newvli))
                     else {
                       val dvli = newvli.filter(_.typ == the_var.typ)
                       val neqs = for(dv <- dvli) yield exprfuns.mkneg(exprfuns.mkeq(the_var,dv))
              formulafct.mk_conjunction(exprfuns.mkeq(the_var,exprconstrs.mkfctterm(o,newvli))::neqs)
                     }
        (resphi,false)
      }  
      else (exprfuns.mkeq(the_var,o),false),the_gen)
  }

/**
 * Same construction as mk_cut_rule, but the generator is searched among all generators of the
 * system's spec lemma bases and of base, without preferring free ones.
 */
def mk_cut_rule_simple(the_var : Xov,seq : Seq,goalinfo : Goalinfo,sysinfo : Systeminfo,
                  base : Lemmabase) : (List[(Expr,Boolean)],Gen) = {
    val the_spec = sysinfo.sysdatas.dataspec
    val sbases = sysinfo.sysdatas.speclemmabases
    val gens = sbases.get_all_gens_from_specbases:::base.get_all_gens_from_base
    //searching for the generated datatype of the var
    val vsort = the_var.typ
    val the_gen = find((agen : Gen) => agen.gensortlist.contains(vsort),gens)
    val (gops,freegp,all_vars) = (the_gen.genconstlist:::the_gen.genfctlist,the_gen.freep,
                                       the_var::seq.free:::the_spec.specvars)
    val cutpairs = orl(goalinfo.get_goal_heuristic_info("constructor cut").cutvarlist,List())
    val already_usedvs = for(x <- cutpairs) yield x._1
    val forbvars = detunion(seq.variables,already_usedvs)
    (for(o <- gops;if (if(!o.constp && !o.numeralp) o.targettype else o.typ) == vsort) yield 
      if(!o.constp && !o.numeralp){
        val soli = o.argtypes
        val vli = for(so <- soli) yield find((v : Xov) => (v.flexiblep == the_var.flexiblep)
                && v.typ == so,all_vars)
        val newvli = variables.get_new_vars_if_needed(vli,forbvars)
        val resphi = if(freegp) exprfuns.mkeq(the_var,exprconstrs.mkfctterm(o,newvli))
                     else {
                       val dvli = newvli.filter(_.typ == the_var.typ)
                       val neqs = for(dv <- dvli) yield exprfuns.mkneg(exprfuns.mkeq(the_var,dv))
              formulafct.mk_conjunction(exprfuns.mkeq(the_var,exprconstrs.mkfctterm(o,newvli))::neqs)
                     }
        (resphi,false)
      }  
      else (exprfuns.mkeq(the_var,o),false),the_gen)
  }
  
  // Counts up from act, e.g. no = 3 gives [1,2,3].
  def mk_ascending_list_h(act: Int,no : Int) : List[Int] = 
    if(no == 0) List()
    else {
      val nno = listfct.dec(no)
      val nact = act + 1
      act::mk_ascending_list_h(nact,nno)
    }

  def mk_ascending_list(no : Int) : List[Int] =
    mk_ascending_list_h(1,no)

  
  // Ties keep the earlier element, because only a strictly smaller number replaces the_min.
  def minimum_pair_h[A](the_min : (A,Int),li : List[(A,Int)]) : A =
    if(li.isEmpty) the_min._1
    else
      if(the_min._2 > li.head._2) minimum_pair_h(li.head,li.tail)
      else minimum_pair_h(the_min,li.tail)

  def minimum_pair[A](li : List[(A,Int)]) : A =
    // An empty list has no minimum, so the call fails.
    if(li.isEmpty) fail
    else minimum_pair_h(li.head,li.tail)
  
  // Collects every pair with the minimal number; equal pairs are prepended and a new minimum
  // restarts the list, e.g. [(a,2),(b,1),(c,1)] gives [(c,1),(b,1)].
  def min_pair_list_h[A](pa : (A,Int),resli : List[(A,Int)],li : List[(A,Int)]) :
    List[(A,Int)] =
    if(li.isEmpty) resli
    else
      if(pa._2 == li.head._2) min_pair_list_h(pa,li.head::resli,li.tail)
      else
        if(pa._2 > li.head._2) min_pair_list_h(li.head,List(li.head),li.tail)
        else min_pair_list_h(pa,resli,li.tail)
  
  def min_pair_list[A](li : List[(A,Int)]) : List[(A,Int)] =
    if(li.isEmpty) List()
    else min_pair_list_h(li.head,List(li.head),li.tail)

 // Gathers the predicate of every predicate atom and the top function of each function-term side
 // of every equation in antecedent and succedent; duplicates stay.
 def topspecops_of_seq(seq : Seq) : List[Expr] = {
   val fmali = seq.ant:::seq.suc
   mk_append(mapremove((spop : Expr) => 
     if(spop.predp) List(spop.prd)
     else
    if(spop.eqp){
      val (t1,t2) = (spop.term1,spop.term2)
       if(t1.fcttermp){
         if(t2.fcttermp) List(t1.fct,t2.fct)
         else List(t1.fct)
       }
       else
         if(t2.fcttermp) List(t2.fct)
         else List()
     }
     else List(),fmali))
  }

  // Like topspecops_of_seq but keeps each operation's arguments, replaced by only the arguments at
  // its recursive positions from rec_poss; the result is ordered by 1-based index in specop_hier.
  def sort_top_ops(seq : Seq, specop_hier : List[Expr],rec_poss : List[(Expr,List[Int])]) : List[(Expr,List[(Expr)])] = {
   val fmali = seq.ant:::seq.suc
   val ttop_ops = mk_append(mapremove((afma : Expr) =>
     if(afma.eqp){
       val (t1,t2) = (afma.term1,afma.term2)
       if(t1.fcttermp){
         if(t2.fcttermp) List((t1.fct,t1.termlist),(t2.fct,t2.termlist))
         else List((t1.fct,t1.termlist))
       }
       else
         if(t2.fcttermp) List((t2.fct,t2.termlist))
       else List()
     }
     else 
       if(afma.predp) List((afma.prd,afma.termlist))
       else List(), fmali))

   val reltop_ops = mapremove((top_op : (Expr,List[Expr])) => {
     // An operation missing from rec_poss makes find fail, so mapremove is expected to drop it.
     val the_poss = (find((rec_def : (Expr,List[Int])) => (top_op._1 == rec_def._1),rec_poss))._2
     (top_op._1,for(apos <- the_poss) yield top_op._2(apos - 1))
   },ttop_ops)

    val valtop_ops = for(top_op <- reltop_ops) yield (top_op,specop_hier.indexOf(top_op._1) + 1)
   
   (for(apa <- sort_intpairs(valtop_ops)) yield apa._1)
  }

  
  // Tries the top operations in order and takes the first variable of varli occurring in that
  // operation's selected arguments; fails when no operation has one.
  def var_of_heighest_rec_pos[A](varli : List[Xov],ttop_ops : List[(A,List[Expr])]) : Xov =
    if(ttop_ops.isEmpty) fail
    else orl(find((avar : Xov) => {
      val op_terms = ttop_ops.head._2
      val all_vars = mk_union(for(op_term <- op_terms) yield op_term.variables)
      all_vars.contains(avar)},varli),var_of_heighest_rec_pos(varli,ttop_ops.tail))

  // Walks sortli in order and returns the first variable of the first sort that any variable has.
  def var_of_heighest_sort(varli : List[Expr],sortli : List[Type]) : Expr =
    if(sortli.isEmpty) fail
    else orl(find((avar : Expr) =>
           avar.typ == sortli.head,varli),var_of_heighest_sort(varli,sortli.tail))
  
  // Sums, over every top operation whose selected arguments contain avar, the position_test value
  // of the hierarchy group holding that operation.
  def give_value_after_rec_pos[A](avar : Xov,top_spops : List[(A,List[Expr])],specophier : List[List[A]]) : Int =
    {
      val some_spops = mapremove((aspoppa : (A,List[Expr])) => 
        if(mk_append(for(x <- aspoppa._2) yield x.variables).contains(avar)) 
          aspoppa._1 else fail,top_spops)
      val op_vals = for(aop <- some_spops) yield position_test((li : List[A]) => li.contains(aop),specophier)
      mapwork((x : Int,y : Int) => x + y,op_vals,0)
    }
  
  def best_cut_var[A](seq : Seq,genvars : List[Xov],cutpas : List[(Xov,List[A])],
                      sort_hier : List[List[Sort]],specop_hier : List[List[Expr]],
                      rec_poss : List[(Expr,List[Int])],oneconst_sorts : List[Type]) = 
    // A generated variable whose sort is in oneconst_sorts is chosen right away; only without one
    // is the score below computed.
    orl({
    val thevars = genvars.filter(avar => oneconst_sorts.contains(avar.typ.toSort))
      if(thevars.isEmpty) fail
      else thevars.head
    },{
      val sorttop_ops = sort_top_ops(seq,mk_append(specop_hier),rec_poss)
      val (cutvars,cutquant,freevars) = (for(x <- cutpas) yield x._1,for(x <- cutpas) yield x._2,seq.free)
      val recvals = for(avar <- genvars) yield give_value_after_rec_pos(avar,sorttop_ops,specop_hier)
      val sortvals = for(avar <- genvars) yield position_test((li : List[Sort]) => li.contains(avar.typ),sort_hier)
      // Counts the earlier cut entries recorded for the variable; a variable never cut before
      // falls back to 0.
      val cutvals = for(avar <- genvars) yield orl(cutquant(posfail(avar,cutvars) - 1 ).length,0)
       val (norm1,norm2,norm3) = (rec_poss.length * sort_hier.length,
       sort_hier.length * cutvars.length,cutvars.length * rec_poss.length)
      // Score is -(sortval*norm3 + cutval*norm1), and max_pos takes the first highest one. E.g.
      // norm3 = 2, norm1 = 6: sort value 1 with no cuts scores -2 and beats sort value 2 at -4.
      // Without earlier cuts norm3 and every cut count are 0, so the first variable wins.
      val varvals = map3((x : Int,y : Int,z : Int) => 0 - (y * norm3 + z * norm1),recvals,sortvals,cutvals)
      val pos = max_pos(varvals)
      genvars(pos - 1)
    }) 

  // Drops each heuristic triple whose first component is in nameli.
  def remove_heuristic_list[A,B,C](nameli : List[A],heuli : List[(A,B,C)]) : List[(A,B,C)] =
    heuli.filterNot(heu => nameli.contains(heu._1))
  
  // Returns the goal number with a weight built from the goal's distinct free variables of
  // generated sorts, its depth in the proof tree, whether it is a main goal and the hierarchy rank
  // of its signature's operations.
  def goal_value(seq : Seq, ginfo : Goalinfo, gheuinfo : Heuinfo) : (Int,Int) = {
    val (hierarchy,notfreegens,free_gens) = (gheuinfo.specopshierarchy,
                                             fsts(gheuinfo.notfree_gens),gheuinfo.free_gens)
    val gen_sorts = mk_append(for(g <- notfreegens:::free_gens) yield g.gensortlist)
    val (hierlen, depth) = (hierarchy.length,ginfo.goaltreepath.thetreepath.length)
    val fvs = remove_duplicates(for(avar <- seq.free;if gen_sorts.contains(avar.typ)) yield avar)
    val spops = seq.currentsig.oplist
    // Each operation contributes hierlen minus the position that position_test reports for its
    // hierarchy group.
    val value_li = for(spop <- spops) yield (hierlen -
                    position_test((li : List[Expr]) => li.contains(spop),hierarchy))
    val mainval = if(ginfo.goaltype == Maingoaltype) 40 * hierlen else 0
    // A goal without such free variables scores 0. Otherwise, with hierlen 3, depth 2, not main, 6
    // variables and rank sum 4: 6 + 1*1*3*10 + 6*3*10 + 4 = 220, so each variable beyond five adds
    // a quadratic penalty.
    val value = if(fvs.isEmpty) 0 
                else mainval + depth * hierlen + 
                  (if(fvs.length > 5) (fvs.length - 5) * (fvs.length - 5) * hierlen * 10 else 0) +
                  fvs.length * hierlen * 10 + mapwork((x : Int,y : Int) => x + y,value_li,0)
    (ginfo.goalno,value)
  }

  // Empty counterexample and rewrite entries, kept as values so they are built only once.
  val mk_empty_lcntexheuinfo : Lheuinfo = new Lcntexinfo(List())
  val mk_empty_lrewriteinfo : Lheuinfo = new Lrewriteinfo(List(),List())
}

/*
 * Helper functions used by the spec code. They read hide settings for a spec instance, list the
 * test predicates of constructor definitions, format comments as LaTeX, pair variables with
 * generated-sort freeness, test whether a variable occurs under a constructor, compute summary
 * counts for a set of specs, and read the global signature while rejecting duplicate symbols.
 */
package kiv.spec

import kiv.expr._
import kiv.latex._
import kiv.printer.prettyprint
import kiv.proof.Seq
import kiv.signature._
import kiv.util.primitive._
import kiv.util.basicfuns._
import kiv.util.listfct._

object specsfct {
  /**
   * A line has the form spec, instance, sign, names..., with "$" standing for the empty instance
   * name. For example, List("S","$","+","a") with instname "" gives (true, List("a")). With no
   * matching line the result is (true, Nil).
   */
  def get_hiddens_for_specbase(specname: String, instname: String, hiddensimprules: List[List[String]]): (Boolean, List[String]) = {
    val instname0 = if (instname == "") "$" else instname
    val line = hiddensimprules find (x=> x.length>2 && x.head == specname && x(1) == instname0)
    if (line == None) (true,List[String]())
    else (line.get(2) == "+",line.get.drop(3))
  }
  
  /**
   * A constructor without a predicate makes the mapped function fail, and mapremove leaves that
   * constructor out.
   */
  def testprds_of_constrdefs(c_defs:List[Constructordef]) : List[Op]
  = mapremove((c_def : Constructordef)=>if(c_def.hasprd) c_def.constructorprd else fail,c_defs)  

  def testprdcomments_of_constrdefs(c_defs:List[Constructordef]) : List[(Op,String)]
  = mapremove((c_def : Constructordef)=>if(c_def.hasprd) (c_def.constructorprd,c_def.constructorprdcomment) else fail,c_defs)  

  def list_ovcomments(com_li: List[(Xov,String)]) : List[(String,String)] =
    com_li map (x=>(latexsym.latex(x._1), latexsym.latex(x._2)))

  def list_symcomments(com_li: List[(Expr,String)]) : List[(String,String)] =
    com_li map (x=>(latexsym.latex(x._1), latexsym.latex(x._2)))

  def datasortdefs_symcomments(data_defs : List[Datasortdef]) : List[(String,String)] =
    FlatMap((x : Datasortdef)=>x.datasortdef_symcomments, data_defs)

  /**
   * Pairs each variable with the freeness flag of the first sort whose type equals its type.
   * Variables of other types are dropped.
   */
  def good_gen_vars_h (vars: List[Xov], srtsfree: List[(Sort,Boolean)]) : List[(Xov,Boolean)] =
    vars flatMap(x=>{
      val t=x.typ
      val srtfree=srtsfree find (s=>s._1.toType==t)
      if(srtfree.isEmpty) None
      else Some(x,srtfree.get._2)})

  def good_gen_vars (vars: List[Xov], gens: List[Gen]) : List[(Xov,Boolean)] = {
    val gensrts_free = gens flatMap (x=>x.gensortlist map (t=>(t.toSort,x.freep)))
    good_gen_vars_h(vars,gensrts_free)
  }

  /**
   * True when some application in the term has a constructor as its function and contains the
   * variable anywhere below it. The search recurses into the arguments.
   */
  def constructor_var_term(a_var : Xov, trm : Expr, constrs : List[Expr]) : Boolean
  = trm.app && ((constrs.contains(trm.fct) && trm.variables.contains(a_var)) || constructor_var(a_var, trm.termlist, constrs))

  def constructor_var(a_var : Xov, trms : List[Expr], constrs : List[Expr]) : Boolean
  = trms exists (x=>constructor_var_term(a_var, x, constrs))

  /**
   * Renamed specs are not counted. Axioms and ops are deduplicated across specs with detunion, and
   * the top lines are summed.
   */
  def mk_specsinfo(specs: List[Spec]) : List[(String,Int)] = {
    val real_specs = count_if((a_spec : Spec)=> !a_spec.renamedspecp,specs)
    val spec_axs = specs.foldLeft[List[Seq]](List())((x,y)=>detunion(x,y.top_axioms))
    val spec_ops = specs.foldLeft[List[Expr]](List())((x,y)=>detunion(x,y.top_ops))
    val spec_lines = specs.foldLeft[Int](0)((x,y)=>x+y.top_spec_lines)
    List(("Specifications: ",real_specs), ("Operations: ",spec_ops.length), ("Axioms: ",spec_axs.length), ("Lines: ",spec_lines))
  }

  /**
   * If the current signature has duplicate symbols, they are reported through print_error_anyfail.
   */
  def readcurrentsig_check () : Currentsig = {
    val csig = globalsig.readcurrentsig;
    val syms = csig.csigsyms;
    val dups = get_duplicates(syms);
    if (dups.isEmpty) csig
    else print_error_anyfail(prettyprint.xformat("The current signature contains the following conflicts:~2%~A", dups))
  }

}

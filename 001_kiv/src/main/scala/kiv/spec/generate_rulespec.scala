package kiv.spec

import kiv.expr._
import kiv.basic._
import kiv.proof._
import kiv.util._
import kiv.signature._
import kiv.expr.exprfuns.{mkeq, mkequiv}
import kiv.util.morestringfuns.string_to_asciistring
import scala.collection.mutable
import scala.collection.mutable.{HashMap, MultiMap}

/**
 * Tries to generate (static) rewrite rules from a given rule declaration <br>
 * Given using statements use(S1, ..., Sn), requested operators prd(R1, ..., Rn), and rules rule(Rule1), ..., rule(Rulem) in S') <br>
 *   the generator will try to generate axioms by trying to compile the rules to <br>
 *   "Prd(p1, ..., Pn) <=> <p1,1 /\ ... /\ pn,1> \/ ... \/ <p1,k /\ ... /\ pn,k>" <br>
 *   where "pi,1 ... pi,l" are all possible parameter-instantiations for the i-th parameter of the above <br>
 *   where "<pi,1 ... pi,n>" denotes fresh existentially quantified variables
 */
object generate_rulespec {
  class AxiomGenerator(private val usedSpecList: List[Spec],
                       private val theorems: List[Theorem],
                       private val ruleoplist: List[Expr]) {
    /**
     * Passed to the fresh-variable generator so new variables do not clash with variables of the
     * used specs.
     */
    val specvars = primitive.detunionmap((x: Spec) => x.specvars, usedSpecList)
    /**
     * Accumulates every variable introduced during pattern generation. They are returned so the
     * rule spec's signature declares them.
     */
    var newVars: Set[Xov] = Set()

    /**
     * Generates axioms from the rules of this generator
     * @return A list of axioms and the newly introduced vars
     */
    def generateAxioms(): (mutable.Iterable[Theorem], Set[Xov]) = {
      //Group theorems by top level op
      val mm = new HashMap[Expr, mutable.Set[Theorem]] with MultiMap[Expr, Theorem]
      // Every theorem is keyed by its rule operator, so axioms are generated per operator. A
      // theorem with other than one succedent formula aborts with IllegalArgumentException.
      val matchableRules = theorems.map(checkRuleOp).zip(theorems)
      matchableRules.map(x => mm.addBinding(x._1, x._2))

      /*Generate a list of pattern for every operator
        and afterwards generate an axiom for every pattern
        Generates a pattern for an operator by recursion on the parameterlist.
        Base case Nil (corresponds to a 0-ary operator)
          For every rule, return the corresponding theorem as a base
        Inductive case List(p1, .., pn)
          Recursively apply the inductive case with List(p2, .., pn)
          If one of the rules starts with a variable in the current position, return its id with an accumulated list of substs (recursive result without its theorem) for every matching recursive result
            Take special care of finding a unique name (check all recursively returned rules, not only the current one) and add every current subst on the reverse path (remember which rule introduced the subst)
          If no rule states a variable at the current position
            For every constant
            If a rule has the constant at the current position, add the constant to every matching recursive result
            If no rule matches, introduce a variable and add this variable to all results, but dont return any theorem on these results
         */
      (mm.flatMap(x => {
        val list = x._2.toList
        val patterns = computePatternList(list.map(y => y.theoremseq.suc.head.termlist.map(tryDecompressNat)).zip(list.map(Some(_))))
        // Patterns with identical parameter terms are merged into one axiom, whose conditions are
        // joined by disjunction.
        val groupedPatterns = patterns.groupBy(y => y._1.map(z => z._1))
        var name = 0
        //Generate an axiom for every pattern
        //Axiom is a conjunction of the parameter constraints (given in the substlists)
        groupedPatterns.map(pattern => {
          name = name + 1
          val theos = pattern._2.flatMap(x => x._2).map(x => x.theoremname)
          // The name is the first nonempty theorem name in the group. Otherwise it is the operator
          // name plus a running counter, for example "p3" for the third group of p.
          val nameString = string_to_asciistring(theos.find(x => !x.isEmpty).getOrElse(x._1.opsym.name + name))
          // The first entry decides the axiom's shape. A group whose first entry has no theorem
          // becomes "op(pattern) <=> false".
          if(pattern._2.head._2.isDefined) {
            val parts: List[Expr] = pattern._2.map(y => {
              val ax = y._2.get.theoremseq.ant
              val substs = primitive.remove_duplicates(y._1.flatMap(x => x._2))
              val replSubsts: List[(Xov, Expr)] = List()
              val existSubsts = substs
              val repldAxiom = if(ax.size > 0) ax.head.replace(replSubsts.map(z => z._2.asInstanceOf[Xov]), replSubsts.map(z => z._1), true) else globalsig.bool_true
              if (existSubsts.isEmpty) {
                repldAxiom
              } else {
                val equivs = existSubsts.map(z => mkeq(z._1, z._2))
                // Free variables of the substituted terms are bound existentially so that they do
                // not become free in the axiom. They can repeat across terms, hence distinct.
                val frees: List[Xov] = existSubsts.map(z => z._2).flatMap(z => z.free_expr_bag).flatten
                val axiom = formulafct.mkrawconjunction(equivs++List(repldAxiom))
                if (!frees.isEmpty) {
                  Ex(frees.distinct, axiom)
                } else {
                  axiom
                }
              }
            })
            // Patterns were built on decompressed nat terms. Compressing them back makes the axiom
            // use literals and add, so succ(succ(x)) appears as x + 2.
            val natCompressedParts = parts.map(tryCompressNat)
            val natCompressedPatternList = pattern._1.map(y => tryCompressNat(y))
            val rule = mkequiv(Ap(x._1, natCompressedPatternList), formulafct.mkrawdisjunction(natCompressedParts))
            Theorem(nameString, treeconstrs.mkseq(List(),List(rule)), List("simp","localsimp"), "")
          } else {
            Theorem(nameString, treeconstrs.mkseq(List(),List(mkequiv(Ap(x._1, pattern._1.map(tryCompressNat)), globalsig.bool_false))), List("simp","localsimp"), "")
          }
        })
      }), newVars)
    }

    /**
     * Computes a pattern list out of all possible pattern lists for the given (suc position single) theorem list.
     * Some instantiations of the pattern list might not be valid, since there are only necessary but not sufficient criteria.
     * @param rules The given parameter parameterlist
     * @return Parameterlist as a list of pairs (param, condition)
     */
    private def computePatternList(rules: List[(List[Expr], Option[Theorem])]): List[(List[(Expr, List[(Xov, Expr)])], Option[Theorem])] = {

      //Check recursion end
      val arglist = rules.head._1
      if(arglist == Nil){
        // At the end of the parameter list, each rule yields an empty pattern tied to its theorem,
        // which the levels above extend.
        return rules.map(x => x._2).map(x => (List(), x))
      } else {
        //Extract relevant parts
        val arg = arglist.head
        // The tail is solved first, and each level prepends its own column to those results. A
        // sub-result belongs to a rule exactly when their Option[Theorem] values are equal.
        val subResult = computePatternList(rules.map(x => (x._1.tail, x._2)))

        //Check variable case
        val varPattern = rules.find(x => x._1.head.xovp).map(x => x._1.head)
        // If any rule has a variable at this position, one fresh variable stands for the position
        // in every pattern. Each rule records (fresh var, its own term), which later becomes an
        // equation under an existential.
        if(varPattern.isDefined) {
          val someVar = varPattern.get
          //Find forbidden names for new vars (there might be different rules in place (recursive), which may not be reached for values of the current parameter, but contain conflicting var names)
          val forbiddens = rules.flatMap(x => subResult.filter(z => x._2 == z._2).map(z => if(z._2.isDefined) {
            val seq = z._2.get.theoremseq
            seq.ant.flatMap(x => x.vars_expr)++seq.suc.flatMap(x => x.vars_expr)
          } else {
            z._1.map(y => y._1).flatMap(y => y.vars_expr)
          }))
          val substVars = subResult.flatMap(x => x._1).map(x => x._2).flatMap(x => x).map(x => x._1)
          // The fresh name must avoid every substitution variable below this level and every
          // variable of the theorems reached. Otherwise the generated equations could capture
          // those names.
          val headVar = defnewsig.new_xov_list(List(someVar.asInstanceOf[Xov]), substVars++forbiddens.flatten).head
          newVars = newVars + headVar
          rules.flatMap(x => subResult.filter(z => x._2 == z._2).map(z => ((headVar, List((headVar, x._1.head))) :: z._1, z._2)))
        } else {
          //No variable for this parameter -> Check every constructor of the current sort for occurrence
          val noneMatches = subResult.filter(y => !y._2.isDefined).map(z => {
            val sorts = List(rules.head._1.head.typ)
            val newVar = variables.get_new_vars_for_sorts(sorts, List(false), List(), specvars)
            newVars = newVars + newVar.head
            ((newVar.head, List()) :: z._1, z._2)
          })
          // Every non-variable argument must belong to a sort with a generator in the used specs;
          // otherwise get throws.
          val gen: Gen = findGen(arg).get
          val constMatches = gen.genconstlist.flatMap(x => {
            val matchedRules = rules.filter(y => y._1.head == x)
            if (matchedRules.isEmpty) {
              val types = subResult.head._1.map(y => y._1.typ)
              val vars = variables.get_new_vars_for_sorts(types, types.map(y => false), List(), specvars)
              newVars = newVars ++ vars
              // A constant no rule uses yields a pattern of fresh variables and no theorem. Such a
              // pattern ends up as an axiom with the right side false.
              List(((x, List()) :: vars.map(y => (y, List())), None))
            } else {
              subResult.flatMap(y => matchedRules.filter(z => y._2 == z._2).map(z => ((x, List()) :: y._1, y._2)))
            }
          })
          val fctMatches = gen.genfctlist.flatMap(con => {
            val matchedRules = rules.filter(rule => rule._1.head.app && rule._1.head.fct == con)
            if (matchedRules.isEmpty) {
              val types = con.typ.typelist
              val vars = variables.get_new_vars_for_sorts(types, types.map(x => false), List(), specvars)
              val restTypes = subResult.head._1.map(x => x._1.typ)
              val restVars = variables.get_new_vars_for_sorts(restTypes, restTypes.map(x => false), vars, specvars)
              newVars = newVars ++ vars ++ restVars
              List(((Ap(con, vars), List()) :: restVars.map(x => (x, List())), None))
            } else {
              val extractedParams = matchedRules.map(x => (x._1.head.termlist, x._2))
              // Constructor arguments are matched recursively on their own parameter lists. They
              // are then rebuilt as con applied to the sub-patterns, with the sub-patterns'
              // substitutions concatenated.
              val rawSubSubResult = computePatternList(extractedParams)
              val subSubResult = rawSubSubResult.map(x => ((Ap(con, x._1.map(y => y._1)), x._1.flatMap(y => y._2)), x._2))
              val appends = for {sub <- subResult
                                 subsub <- subSubResult
                                 // Only results of the same rule are combined here. Sub-results
                                 // without a theorem are extended separately below.
                                 if (sub._2 == subsub._2)
                                 if (sub._2.isDefined)
              } yield (subsub._1 :: sub._1, sub._2)
              val newMatches = subSubResult.filter(x => !x._2.isDefined).map(x => {
                val types = subResult.head._1.map(x => x._1).map(x => x.typ)
                val vars = variables.get_new_vars_for_sorts(types, types.map(x => false), List(), specvars)
                newVars = newVars ++ vars
                (x._1 :: vars.map(x => (x, List())), None)
              })
              appends ++ newMatches
            }
          })
          noneMatches ++ constMatches ++ fctMatches
        }
      }
    }

    /**
     * Finds the applicable generator for a given expression
     * @param op The given expression
     * @return The generator, if present
     */
    private def findGen(op: Expr): Option[Gen] = {
      val gens =  usedSpecList.flatMap(x => x.specgens)
      gens.find(x => x.genconstlist.contains(op) || op.app && (x.genconstlist.contains(op.fct) || x.genfctlist.contains(op.fct)) ||
                      op.xovp && x.gensortlist.contains(op.typ)||
                      op.numintp && x.gensortlist.contains(op.numtype))
    }

    /**
     * Checks the (very simple) conformance of a given theorem to a rule.
     * Theorem has to consist of a single formula, which is an Ap and has the rule as an top-level operator.
     * @param t Theorem to check
     * @return The top level operator (as Expr) of the theorem
     */
    private def checkRuleOp(t: Theorem):Expr = {
      if(t.theoremseq.suc.length != 1) throw new IllegalArgumentException("Rule with more than one conclusion found")
      val inner = t.theoremseq.suc.head
      if(!inner.app) println("Expr "+t+" is no Ap")
      val applicableRuleOp = ruleoplist.find(z => z == inner.fct)
      if(!applicableRuleOp.isDefined) println(inner.fct+" is no ruleop")
      applicableRuleOp.get
    }
    /**
     * Tries to extract the defining spec for a given sort
     * @param s The given sort
     * @return The first spec that defines the given sort <br>
     *         Note: There could be specs that define this sort but are not included in the using relation. These are not
     *         included here
     */
    private def sortToSpec(s: Type): Spec ={
      if(s.sortp) {
        val res = usedSpecList.find(x => x == s)
        if(res.isDefined) res.get else throw new Exception("No spec defining "+s+" found in usedSpecs")
      }
      else throw new IllegalArgumentException(s+" can not be resolved to a spec")
    }

    /**
     * Tries to compress a given expr by converting every occurrence of add-nat-const to a Numint constant
     * @param e The given expr
     * @return The expr, compressed to contain no add-nat-const application, where the converse argument is a constant
     */
    private def tryCompressNat(e: Expr): Expr = {
      if(e.app) {
        // Uses reference equality on the type, so only the nat_type instance from globalsig
        // triggers compression.
        if((e.typ eq globalsig.nat_type) && e.fct == globalsig.nat_succ) {
          val rec = tryCompressNat(e.termlist(0))
          // Inverts the decompression. For succ(succ(x)), the inner call gives add(x, 1) and the
          // outer one bumps the constant to add(x, 2). For succ of a literal 0 the result is the
          // literal 1.
          if(rec.app && rec.fct == globalsig.nat_add) {
            assert(rec.termlist(1).numintp)
            Ap(rec.fct, List(rec.termlist(0), incNumInt(rec.termlist(1))))
          } else if(rec.numintp){
            incNumInt(rec)
          } else {
            Ap(globalsig.nat_add, List(rec, Numint(1, globalsig.nat_type)))
          }
        } else {
          Ap(e.fct, e.termlist.map(tryCompressNat))
        }
      } else if(e.exp){
        Ex(e.vl, tryCompressNat(e.fma))
      } else e
    }
    /**
     * Tries to decompress a given expr by converting every occurrence of a Numint constant to an application of add-nat-const
     * @param e The given expr
     * @return The expr, decompressed to contain no Numint const, where every const is replaced by 0 and an arbitrary amount of
     *          add-applications (add e const)
     */
    private def tryDecompressNat(e: Expr): Expr = {
      if((e.typ eq globalsig.nat_type) && e.app) {
        if(e.fct == globalsig.nat_add) {
          assert(e.termlist(1).numintp)
          if(e.termlist(1).numint > 0){
            // Unfolds add(e, n) one step at a time so patterns can be compared constructor by
            // constructor. For example, add(x, 2) becomes succ(add(x, 1)) and then succ(succ(x))
            // once the constant reaches 0.
            return Ap(globalsig.nat_succ, List(tryDecompressNat(Ap(globalsig.nat_add, List(e.termlist(0), decNumInt(e.termlist(1)))))))
          } else {
            return e.termlist(0)
          }
        }
      }
      if(e.numintp) {
        // Peels a positive literal down to 0, so 3 becomes succ(succ(succ(0))).
        if(e.numint > 0) Ap(globalsig.nat_succ, List(tryDecompressNat(decNumInt(e)))) else e
      } else if(e.app){
        Ap(e.fct, e.termlist.map(tryDecompressNat))
      } else e
    }

    private def incNumInt(e: Expr): Expr = {
      assert(e.numintp)
      Numint(e.numint+1, e.numtype)
    }
    private def decNumInt(e: Expr) : Expr = {
      assert(e.numintp && e.numint > 0)
      Numint(e.numint-1, e.numtype)
    }
  }
  def mkrulespec(speclist: List[Spec], ruleopcommentlist: List[(Op,String)], varcommentlist: List[(Xov,String)],
                 rulelist: List[Theorem], speccomment: String) : Rulespec = {
    val prds = primitive.fsts(ruleopcommentlist)
    val vars = primitive.fsts(varcommentlist)
    val (axioms_rulespec, newvars) = generate_rulespec_axioms(speclist, rulelist, prds)
    // Merges declared and generated variables without duplicates.
    val allvars = (vars++newvars).distinct
    val newSig = Signature(List(),prds,List(),allvars,List())
    //search for syntax wellformedness errors
    val msgs = checkenrgendataspec.check_enrichedspec (speclist, newSig, List(), axioms_rulespec.toList,
      List(), List())
    // Signature and generated axioms are checked against the used specs before anything is built.
    // Any message aborts with Typeerror.
    if(!msgs.isEmpty) throw new Typeerror(msgs :+ "error in mkrulespec");

    val specparamsorts_rulespec = primitive.detunionmap((x: Spec) => x.specparamsorts, speclist)
    val specparamsignature = Signature (specparamsorts_rulespec.map(_.toType), primitive.detunionmap((x: Spec) => x.specparamops, speclist),
      primitive.detunionmap((x: Spec) => x.specparamprocs, speclist),
      primitive.detunion(primitive.detunionmap((x: Spec) => x.specparamvars, speclist), allvars.filter(x => specparamsorts_rulespec.contains(x.typ))),
      primitive.detunionmap((x: Spec) => x.specparampops, speclist))
    val specparamaxioms = primitive.detunionmap((x: Spec) => x.specparamaxioms, speclist)
    val specparamdecls = primitive.detunionmap((x: Spec) => x.specparamdecls, speclist)
    val specsignature = Signature(primitive.detunionmap((x: Spec) => x.specsorts, speclist).map(_.toType), primitive.detunionmap((x: Spec) => x.specops, speclist),
      primitive.detunionmap((x: Spec) => x.specprocs, speclist), primitive.detunion(allvars, primitive.detunionmap((x: Spec) => x.specvars, speclist)),
      primitive.detunionmap((x: Spec) => x.specpops, speclist))
    // The spec's axioms are the generated axioms' sequents plus the parameter axioms of the used
    // specs.
    val specaxioms = primitive.detunion(axioms_rulespec.toList.map(_.theoremseq), specparamaxioms)
    val specdecls = primitive.detunionmap((x: Spec) => x.specdecls, speclist)
    Rulespec(speclist, ruleopcommentlist, varcommentlist, rulelist, speccomment,
      axioms_rulespec.toList, specparamsignature, specparamaxioms, specparamdecls, specsignature, specaxioms, specdecls)
  }
  def makerulespec(used: List[Spec], csignature: Csignature, rulelist: List[Theorem], speccomment: String) : Spec =
    mkrulespec (used, csignature.prdcommentlist, csignature.varcommentlist, rulelist, speccomment)

  def generate_rulespec_axioms(usedSpecList: List[Spec],
                               theorems: List[Theorem],
                               ruleoplist: List[Expr]) = {
    val ax = new AxiomGenerator(usedSpecList, theorems, ruleoplist)
    ax.generateAxioms()
  }
}

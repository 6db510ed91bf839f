/*
 * Answers queries over a list of per-specification lemma bases. Each Speclemmabase pairs a spec
 * name with Instlemmabase entries, and each of those carries an instance name and a Lemmabase.
 * Most collectors flatMap one per-base query across every spec, and some of them drop duplicates.
 * Name lookups resolve a spec, then an instance, then a lemma sequent. The conversion methods use
 * those lookups to turn rule arguments that name a spec lemma into Speclemmaarg or
 * PatSpeclemmaarg, and the config variants choose simp or forward rules from "add"/"delete" config
 * lines.
 */
package kiv.spec

import kiv.expr._
import kiv.prog._
import kiv.proof._
import kiv.mvmatch.{PatExnames3substarg, PatSpeclemmaarg,PatCrewritearg,PatRulearg}
import kiv.mvmatch.{PatNames3substarg, PatNamessubstarg, PatExnamessubstarg, PatSeqSubstarg}
import kiv.rule._
import kiv.kivstate.configfct
import kiv.util.{primitive,basicfuns}
import kiv.lemmabase._
import kiv.lemmabase.SpeclemmabaseList.toSpeclemmabaseList
import kiv.lemmabase.InstlemmabaseList.toInstlemmabaseList
import kiv.lemmabase.LemmainfoList.toLemmainfoList
import primitive._
import basicfuns._

/**
 * The self-type lets the methods read Speclemmabaselist from the receiving list, and it restricts
 * mixing this trait to SpeclemmabaseList.
 */
trait SpecsFctSpeclemmabaseList {
  this : SpeclemmabaseList =>

 /**
  * Takes the first Speclemmabase whose spec name matches and concatenates thelemmas of every
  * instance base in list order. Lemmas with the same name in different instances all appear.
  */
 def get_lemmas_from_specbases(spec_name: String) : List[Lemmainfo] ={
   val specbaselist = find((x:Speclemmabase)=>x.speclemmabasespec==spec_name,Speclemmabaselist)
   val baselist = specbaselist.speclemmabasebases
   FlatMap((x:Instlemmabase)=> x.instlbbase.thelemmas, baselist)
  }

 def get_all_lemmas_from_specbases : List[Lemmainfo] ={
   FlatMap((x:Speclemmabase)=> x.speclemmabasebases.lemmas_from_baselist, Speclemmabaselist)
 }

 def get_all_lemmagoals_from_specbases : List[Lemmagoal] ={
   FlatMap((x:Speclemmabase)=> x.speclemmabasebases.lemmagoals_from_baselist, Speclemmabaselist)
 }

 /**
  * Each spec's name is handed to the per-base query, which pairs every goal with a string triple.
  */
 def get_eps_lemmagoals_from_specbases : List[(Lemmagoal, (String,String,String))] ={
   FlatMap((x:Speclemmabase)=> x.speclemmabasebases.eps_lemmagoals_from_baselist(x.speclemmabasespec), Speclemmabaselist)
 }

 def get_all_seqlinfos_from_specbases : List[Lemmainfo] =
   FlatMap((x:Speclemmabase)=>x.speclemmabasebases.seqlinfos_from_baselist, Speclemmabaselist)

 def get_all_decllinfos_from_specbases : List[Lemmainfo] =
   FlatMap((x:Speclemmabase)=>x.speclemmabasebases.decllinfos_from_baselist, Speclemmabaselist)

 def get_all_noethlinfos_from_specbases : List[Lemmainfo] =
   FlatMap((x:Speclemmabase)=>x.speclemmabasebases.noethlinfos_from_baselist, Speclemmabaselist)

 /**
  * The same Op can come from several bases, so remove_duplicates leaves one copy of each.
  */
 def lprds_of_specbases : List[Op] =
   remove_duplicates (FlatMap((x:Speclemmabase)=>x.speclemmabasebases.lprds_from_baselist, Speclemmabaselist))

 def get_all_genlinfos_from_specbases : List[Lemmainfo] =
   FlatMap((x:Speclemmabase)=>x.speclemmabasebases.genlinfos_from_baselist, Speclemmabaselist)

 def get_all_gens_from_specbases : List[Gen] =
   remove_duplicates (FlatMap((x:Speclemmabase)=>x.speclemmabasebases.gens_from_baselist, Speclemmabaselist))

 def get_all_lemmadecls_from_specbases : List[(String,Pdl,List[String])] =
   FlatMap((x:Speclemmabase)=>x.speclemmabasebases.lemmadecls_from_baselist, Speclemmabaselist)


 /**
  * Uses a two-level find, first by spec name and then by instance name, and returns that
  * instance's Lemmabase.
  */
 def get_speclemmabase (spec_name: String, inst_name: String) : Lemmabase ={
   val inst_bases = find((x:Speclemmabase)=>spec_name==x.speclemmabasespec, Speclemmabaselist).speclemmabasebases
   find((x:Instlemmabase)=>inst_name==x.instlbname,inst_bases).instlbbase
  }

 /**
  * If the spec has exactly one instance base, inst_name is ignored and that base's own name is
  * returned. For example, asking with "" for a spec whose single instance is "i1" yields (base,
  * "i1"). With several instances, inst_name selects the base and is echoed back unchanged.
  */
 def get_speclemmabase_nullinstok (spec_name: String, inst_name: String) : (Lemmabase,String) ={
   val inst_bases = find((x:Speclemmabase)=>spec_name==x.speclemmabasespec, Speclemmabaselist).speclemmabasebases
   if(1==inst_bases.length) (inst_bases.head.instlbbase,inst_bases.head.instlbname)
   else (find((x:Instlemmabase)=>inst_name==x.instlbname,inst_bases).instlbbase,inst_name)
  }

  // Returns the matching Speclemmabase itself, not its list of instance bases.
  def get_specbases_for_spec (spec_name : String) =
    find((x:Speclemmabase)=>spec_name==x.speclemmabasespec,Speclemmabaselist)

 def get_speclemma_plus (spec_name: String, inst_name: String, lem_name: String) =
 {
   val the_base = Speclemmabaselist.get_speclemmabase(spec_name,inst_name)
   the_base.theseqlemmas.get_lemma(lem_name).thelemma}

  // Returns the lemma's sequent together with the instance name resolved by
  // get_speclemmabase_nullinstok.
  def get_speclemma_plus_nullinstok (spec_name: String, inst_name: String, lem_name: String) =
  {
    val the_base_instna = Speclemmabaselist.get_speclemmabase_nullinstok(spec_name,inst_name)
    (the_base_instna._1.theseqlemmas.get_lemma(lem_name).thelemma,the_base_instna._2)
  }

 /**
  * Collects the sequent of every lemma with this name across all instances of the spec. The result
  * is empty when no instance has the name.
  */
 def get_speclemmas (spec_name: String, lem_name: String) : List[Seq] =
   {val linfos=Speclemmabaselist.get_lemmas_from_specbases(spec_name)
    val res_linfos=linfos filter (x=>lem_name==x.lemmaname)
    res_linfos map (x=>x.thelemma)}

  // Recurses down the list. It tries the head spec's bases first and, if that fails, searches the
  // tail. An empty list calls fail, so a sequent held by no spec fails the whole search. The first
  // spec that holds the sequent supplies the spec name of the (spec, instance, lemma) triple.
  def find_speclemma_plus (seq: Seq) : (String,String,String) =
   if (Speclemmabaselist.isEmpty) fail
   else orl(
    { val inst_lem=Speclemmabaselist.head.speclemmabasebases.find_speclemma_instance(seq)
      (Speclemmabaselist.head.speclemmabasespec,inst_lem._1,inst_lem._2)},
    { Speclemmabaselist.tail.find_speclemma_plus(seq)})

  // With checkp, the stored sequent is looked up and must equal the argument's sequent. Without
  // checkp, the argument's own sequent and instance name are reused, so the comparison always
  // passes. Crewritearg passes through unchanged, and any other argument kind fails.
  def convert_to_speclemmaarg_instname (rule_arg: Rulearg, checkp: Boolean, nullokp: Boolean) : Rulearg =
   rule_arg match{
     case _ : Crewritearg => rule_arg
    case Speclemmaarg(seq,_,_,speclemmaargspec,speclemmaarginst,speclemmaargname) =>{
     val inst_name = speclemmaarginst
     val found_seq_instna =
      if(checkp)
       if(nullokp)
        Speclemmabaselist.get_speclemma_plus_nullinstok(speclemmaargspec,speclemmaarginst,speclemmaargname)
       else (Speclemmabaselist.get_speclemma_plus(speclemmaargspec,speclemmaarginst,speclemmaargname),inst_name)
      else (seq,inst_name)
     val found_seq=found_seq_instna._1; val found_instname=found_seq_instna._2
     // A mismatch means the named lemma no longer holds this sequent, and the conversion fails.
     if(seq != found_seq) fail
     else if(nullokp)
      // The instance name can only change when nullokp is set, so only then is it written back.
      rule_arg.setSpeclemmaarginst(found_instname)
     else rule_arg}

   case SeqSubstarg(seq,theflssubst) =>
    { val ns = Speclemmabaselist.find_speclemma_plus(seq)
      // A bare sequent is resolved by searching all specs, and the new argument gets false as its
      // flag.
      Speclemmaarg(seq,theflssubst,false,ns._1,ns._2,ns._3)}
     case _ => fail
   }

  // Mirrors convert_to_speclemmaarg_instname for pattern arguments. The name-only cases are looked
  // up whatever checkp is, so an unknown lemma fails there even in the nocheck variant.
  def convert_to_patspeclemmaarg_instname (patrule_arg: PatRulearg, checkp: Boolean, nullokp: Boolean) : PatRulearg =
   patrule_arg match{
     case _ : PatCrewritearg => patrule_arg
    case PatSpeclemmaarg(seq,speclemmaargsulist,speclemmaargbool,speclemmaargspec,speclemmaarginst,speclemmaargname) =>{
     val inst_name = speclemmaarginst
     val found_seq_instna =
      if(checkp)
       if(nullokp)
        Speclemmabaselist.get_speclemma_plus_nullinstok(speclemmaargspec,speclemmaarginst,speclemmaargname)
       else (Speclemmabaselist.get_speclemma_plus(speclemmaargspec,speclemmaarginst,speclemmaargname),inst_name)
      else (seq,inst_name)
     val found_seq=found_seq_instna._1; val found_instname=found_seq_instna._2
     if(seq != found_seq) fail
     else if(nullokp)
      PatSpeclemmaarg(seq,speclemmaargsulist,speclemmaargbool,speclemmaargspec,found_instname,speclemmaargname)
     else patrule_arg}

    case PatSeqSubstarg(seq,patsubstlist) =>
     { val ns = Speclemmabaselist.find_speclemma_plus(seq)
       PatSpeclemmaarg(seq,patsubstlist,false,ns._1,ns._2,ns._3)
     }
   // This case carries no instance name, so "" is passed. Without nullokp that needs a base named
   // "" in the spec, while with nullokp a spec with a single instance accepts it.
   case PatNamessubstarg(thename1arg,thename2arg,thesubstlist) => {
    val found_seq_instna =
     if(nullokp)
      Speclemmabaselist.get_speclemma_plus_nullinstok(thename1arg,"",thename2arg)
     else (Speclemmabaselist.get_speclemma_plus(thename1arg,"",thename2arg),"")
    val seq = found_seq_instna._1
    val found_instname=found_seq_instna._2
    PatSpeclemmaarg(seq,thesubstlist,false,thename1arg,found_instname,thename2arg)
   }
   case PatExnamessubstarg(thename1arg,thename2arg,boolarg,thesubstlist) => {
    val found_seq_instna =
     if(nullokp)
      Speclemmabaselist.get_speclemma_plus_nullinstok(thename1arg,"",thename2arg)
     else (Speclemmabaselist.get_speclemma_plus(thename1arg,"",thename2arg),"")
    val seq = found_seq_instna._1
    val found_instname=found_seq_instna._2
    PatSpeclemmaarg(seq,thesubstlist,boolarg,thename1arg,found_instname,thename2arg)
   }
   case PatNames3substarg(thename1arg,thename2arg,thename3arg,thesubstlist) => {
    val found_seq_instna =
     if(nullokp)
      Speclemmabaselist.get_speclemma_plus_nullinstok(thename1arg,thename2arg,thename3arg)
     else (Speclemmabaselist.get_speclemma_plus(thename1arg,thename2arg,thename3arg),thename2arg)
    val seq = found_seq_instna._1
    val found_instname=found_seq_instna._2
    PatSpeclemmaarg(seq,thesubstlist,patrule_arg.patexnames3substargp && patrule_arg.patboolarg,thename1arg,found_instname,thename3arg)
   }
   // The resulting flag is the case's boolarg, conjoined with patexnames3substargp of the
   // argument.
   case PatExnames3substarg(thename1arg,thename2arg,thename3arg,boolarg,thesubstlist) => {
    val found_seq_instna =
     if(nullokp)
      Speclemmabaselist.get_speclemma_plus_nullinstok(thename1arg,thename2arg,thename3arg)
     else (Speclemmabaselist.get_speclemma_plus(thename1arg,thename2arg,thename3arg),thename2arg)
    val seq = found_seq_instna._1
    val found_instname=found_seq_instna._2
    PatSpeclemmaarg(seq,thesubstlist,patrule_arg.patexnames3substargp && boolarg,thename1arg,found_instname,thename3arg)
   }
   case _ => fail
   }

  // The wrappers fix (checkp, nullokp): convert is (true,false), nocheck is (false,false), and
  // modspec is (true,true).
  def convert_to_speclemmaarg (rule_arg: Rulearg) : Rulearg =
   Speclemmabaselist.convert_to_speclemmaarg_instname(rule_arg,true,false)

  def convert_to_speclemmaarg_nocheck (rule_arg: Rulearg) : Rulearg =
   Speclemmabaselist.convert_to_speclemmaarg_instname(rule_arg,false,false)

  def convert_to_patspeclemmaarg_nocheck (patrule_arg: PatRulearg) : PatRulearg =
   Speclemmabaselist.convert_to_patspeclemmaarg_instname(patrule_arg,false,false)

  def convert_to_speclemmaarg_modspec (rule_arg: Rulearg) : Rulearg =
   Speclemmabaselist.convert_to_speclemmaarg_instname(rule_arg,true,true)

  def convert_to_patspeclemmaarg_modspec (patrule_arg: PatRulearg) : PatRulearg =
   Speclemmabaselist.convert_to_patspeclemmaarg_instname(patrule_arg,true,true)

  // Arguments for which xlemmaargcurrentp holds are skipped. Every other argument has its stored
  // sequent compared with the one it carries, and a mismatch fails.
  def check_sequent_exists_if_necessary (rule_arg: Rulearg) =
   if(!rule_arg.xlemmaargcurrentp){
    val seq = rule_arg.xlemmaargseq
    val found_seq = Speclemmabaselist.get_speclemma_plus(rule_arg.xlemmaargspec,rule_arg.xlemmaarginst,rule_arg.xlemmaargname)
    if (seq != found_seq) fail
   }

 /**
  * Keeps only the specs whose instance bases yield at least one lemma.
  */
 def remove_if_empty_lemmas = Speclemmabaselist filterNot (x=> x.speclemmabasebases.lemmas_from_baselist.isEmpty)

  def remove_if_empty_recdefs = Speclemmabaselist filterNot (x=> x.speclemmabasebases.recdefs_from_baselist.isEmpty)

  def remove_if_empty_rewrite_equiv_rules =
   Speclemmabaselist filterNot (x=> x.speclemmabasebases.rewrite_equiv_rules_from_baselist.isEmpty)

  // Passes each spec's name along with hiddensimprules so the per-base query can apply that spec's
  // hide lines.
  def get_all_simprules(hiddensimprules : List[List[String]]) : List[Lemmainfo] = {
    FlatMap((x:Speclemmabase)=>x.speclemmabasebases.simprules_from_baselist(x.speclemmabasespec,hiddensimprules), Speclemmabaselist)
  }

  def get_all_forwardrules : List[Lemmainfo] = {
    FlatMap((x:Speclemmabase)=>x.speclemmabasebases.forwardrules_from_baselist, Speclemmabaselist)
  }

  def get_all_cutrules : List[Lemmainfo] = {
    FlatMap((x:Speclemmabase)=>x.speclemmabasebases.cutrules_from_baselist, Speclemmabaselist)
  }

  def get_all_linfos_features(features: List[String], sub_or_intp: Boolean) : List[Lemmainfo] = {
    FlatMap((x:Speclemmabase)=>x.speclemmabasebases.featurelinfos_from_baselist(features,sub_or_intp), Speclemmabaselist)
  }

  // Config lines are read through configfct.get_config_simp, with the empty list as fallback. The
  // first line of length above 2 starting "simp","add" supplies the features after those two
  // entries, so List("simp","add","a","b") gives List("a","b"). Non-empty add features replace the
  // default query with a feature query on "simp"::add_simp, which ignores hiddensimprules. A
  // delete line then drops every rule whose simpfeatures meet its names.
  def get_all_simprules_config(allconfigs: List[(String,List[List[String]])], hiddensimprules : List[List[String]]) : List[Lemmainfo] = {
    val configs = orl({configfct.get_config_simp(allconfigs)},{List[List[String]]()})
    val add_simp = orl({find((c: List[String]) => (c.length > 2) && (c.head == "simp") && (c(1) == "add"),configs).drop(2)},{List[String]()})
    val del_simp = orl({find((c: List[String]) => (c.length > 2) && (c.head == "simp") && (c(1) == "delete"),configs).drop(2)},{List[String]()})
    val simp_linfos = if (add_simp.isEmpty) Speclemmabaselist.get_all_simprules(hiddensimprules)
    else Speclemmabaselist.get_all_linfos_features("simp"::add_simp,false)
    if (del_simp.isEmpty) simp_linfos
    else simp_linfos.filter((linfo : Lemmainfo) => detintersection(linfo.simpfeatures,del_simp).isEmpty)
  }

  // Works like get_all_simprules_config but matches "forward" lines, and the default is
  // get_all_forwardrules.
  def get_all_forwardrules_config(allconfigs: List[(String,List[List[String]])]) : List[Lemmainfo] = {
    val configs = orl({configfct.get_config_simp(allconfigs)},{List[List[String]]()})
    val add_simp = orl({find((c: List[String]) => (c.length > 2) && (c.head == "forward") && (c(1) == "add"),configs).drop(2)},{List[String]()})
    val del_simp = orl({find((c: List[String]) => (c.length > 2) && (c.head == "forward") && (c(1) == "delete"),configs).drop(2)},{List[String]()})
    val simp_linfos = if (add_simp.isEmpty) Speclemmabaselist.get_all_forwardrules
    else Speclemmabaselist.get_all_linfos_features("forward"::add_simp,false)
    if (del_simp.isEmpty) simp_linfos
    else simp_linfos.filter((linfo : Lemmainfo) => detintersection(linfo.simpfeatures,del_simp).isEmpty)
  }

  def remove_if_empty_simps(hiddensimprules : List[List[String]]) =
   Speclemmabaselist filterNot (x=>
    (x.speclemmabasebases.simprules_from_baselist(x.speclemmabasespec,hiddensimprules)).length==0)

  // Each instance's hide flag and hidden names come from specsfct.get_hiddens_for_specbase. A spec
  // is dropped when the config-driven simp rules of all its instances together are empty.
  def remove_if_empty_simps_config(configs: List[(String,List[List[String]])], hiddensimprules: List[List[String]]) =
   Speclemmabaselist filterNot (x=>FlatMap((y:Instlemmabase)=>{
    val (hide,hidden) = specsfct.get_hiddens_for_specbase(x.speclemmabasespec,y.instlbname,hiddensimprules)
    y.instlbbase.get_simprules_base_config(configs,hide,hidden)}, x.speclemmabasebases).length==0)

  def remove_if_empty_cutrules =
   Speclemmabaselist filterNot (x=>
    (x.speclemmabasebases.cutrules_from_baselist).length==0)

  def remove_if_empty_forwardrules =
   Speclemmabaselist filterNot (x=>
    (x.speclemmabasebases.forwardrules_from_baselist).length==0)

  // Predicate expressions shared by several bases appear once.
  def prds_of_specs : List[Expr] =
   remove_duplicates (FlatMap((x:Speclemmabase)=>x.speclemmabasebases.prds_from_baselist, Speclemmabaselist))

  def sizefcts_of_specs : List[Op] =
   remove_duplicates (FlatMap((x:Speclemmabase)=>x.speclemmabasebases.sizefcts_from_baselist, Speclemmabaselist))
}

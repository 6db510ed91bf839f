package kiv.kivstate

import kiv.heuristic.Heuinfo
import kiv.lemmabase.{Lemmabase, Speclemmabase}
import kiv.proof.{Goalinfo, Seq}
import kiv.rule.Rulearg
import kiv.spec.Spec
import kiv.util.basicfuns.fail

/**
 * The state of a proof: the system's information, the lemma base, the current goal with its
 * information, the development graph's name, and the rules the heuristics chose (heuristic, rule,
 * argument, goal number), latest first.
 */
case class Devinfo(devinfosysinfo: Systeminfo, devinfobase: Lemmabase, devinfoseq: Seq, devinfogoalinfo: Goalinfo,
                   devinfodvg: String, devinfoheuchoices: List[(String, String, Option[Rulearg], Int)] = Nil) {
  def set_devinfosysinfo(s: Systeminfo): Devinfo = copy(devinfosysinfo = s)
  def adjust_goalinfo(g: Goalinfo): Devinfo = copy(devinfogoalinfo = g)
}

/**
 * The system's information: the specification and lemma bases of the proof, whether it is a module
 * proof, and each heuristic's information by name.
 */
case class Systeminfo(sysdatas: Sysdatas, is_modulept: Boolean, sysheuinfos: List[(String, Heuinfo)] = Nil) {
  def get_heuristic_info(name: String): Heuinfo = sysheuinfos.find(_._1 == name).getOrElse(fail)._2
  def set_heuristic_info(name: String, i: Heuinfo): Systeminfo = copy(sysheuinfos = (name, i) :: sysheuinfos.filterNot(_._1 == name))
}

case class Sysdatas(dataspec: Spec, speclemmabases: List[Speclemmabase])

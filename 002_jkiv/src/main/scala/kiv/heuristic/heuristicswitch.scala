package kiv.heuristic

import kiv.kivstate.Devinfo
import kiv.proof.{Goalinfo, Seq}
import kiv.rule.{Rulearg, Testres}

object heuristicswitch {
  /**
   * Records that heuristic heuname proposes the rule with its argument for the goal seq, its test
   * being passed; the proof engine applies it.
   */
  def heu_switch(further: List[Any], rulename: String, arg: Option[Rulearg], test: Option[Testres], heuname: String,
                 seq: Seq, goalinfo: Goalinfo, devinfo: Devinfo): Devinfo =
    devinfo.copy(devinfoheuchoices = (heuname, rulename, arg, goalinfo.goalno) :: devinfo.devinfoheuchoices)
}

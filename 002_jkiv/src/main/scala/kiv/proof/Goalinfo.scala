package kiv.proof

import kiv.heuristic.Lheuinfo
import kiv.util.basicfuns.fail

/**
 * A goal's number, kind, path in the proof tree and each heuristic's information by name.
 */
case class Goalinfo(goalno: Int, goaltype: Goaltype, goaltreepath: Treepath, goalheuinfos: List[(String, Lheuinfo)] = Nil) {
  def get_goal_heuristic_info(name: String): Lheuinfo = goalheuinfos.find(_._1 == name).getOrElse(fail)._2
  def set_goal_heuristic_info(name: String, i: Lheuinfo): Goalinfo = copy(goalheuinfos = (name, i) :: goalheuinfos.filterNot(_._1 == name))
}

/** The branch numbers from the root of the proof tree to the goal. */
case class Treepath(thetreepath: List[Int])

abstract class Goaltype
/** The goal of a proof's main branch. */
case object Maingoaltype extends Goaltype

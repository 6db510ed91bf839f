package kiv.kivstate

import kiv.util.primitive.find

object configfct {
  /** The lines of the configuration named "simp"; fails when there is none. */
  def get_config_simp(allconfigs: List[(String, List[List[String]])]): List[List[String]] =
    find((c: (String, List[List[String]])) => c._1 == "simp", allconfigs)._2
}

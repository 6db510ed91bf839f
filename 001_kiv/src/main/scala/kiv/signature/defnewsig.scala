package kiv.signature

import kiv.expr.{Xov, variables}

object defnewsig {
  /** A variable for each of vars that is none of forbidden. */
  def new_xov_list(vars: List[Xov], forbidden: List[Xov]): List[Xov] = variables.get_new_vars_if_needed(vars, forbidden)
}

package kiv.expr

object variables {

  /** base if no variable in used has that name, else base followed by the first free number. */
  private def newname(base: String, used: List[Xov]): Symbol = {
    val names = used.map(_.xovsym.name)
    Symbol((base #:: Stream.from(0).map(base + _)).find(n => !names.contains(n)).get)
  }

  /**
   * Each variable stays unless it is forbidden or an earlier result; then a new variable of the same
   * type and flexibility takes its place, named to avoid both.
   */
  def get_new_vars_if_needed(vl: List[Xov], forb: List[Xov]): List[Xov] =
    vl.foldLeft(List[Xov]())((res, v) =>
      res :+ (if (!forb.contains(v) && !res.contains(v)) v else v.copy(xovsym = newname(v.xovsym.name, forb ++ res))))

  /**
   * One new variable per sort, flexible where flags says so, named after the sort's initial and
   * avoiding the variables in oldvars and used.
   */
  def get_new_vars_for_sorts(sorts: List[Type], flags: List[Boolean], oldvars: List[Xov], used: List[Xov]): List[Xov] =
    sorts.zip(flags).foldLeft(List[Xov]())((res, sf) =>
      res :+ Xov(newname(sf._1.sorts_of_type.head.toString.take(1), oldvars ++ used ++ res), sf._1, sf._2))
}

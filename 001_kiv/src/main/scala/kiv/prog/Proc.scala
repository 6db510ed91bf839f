package kiv.prog

case class Proc(procsym: Symbol) {
  override def toString: String = procsym.name
}

/** A program; the program formulas hold one. */
abstract class Prog

/** A procedure declaration. */
case class Procdecl(proc: Proc)

/** A list of procedure declarations. */
case class Pdl(procdecls: List[Procdecl])

/** A declaration of a specification. */
case class Anydeclaration(declprocdecl: Procdecl)

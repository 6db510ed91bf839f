package kiv.spec

import kiv.expr.Expr
import kiv.proof.Seq
import kiv.prog.Proc

case class Theorem(theoremname: String, theoremseq: Seq, theoremfeatures: List[String], theoremcomment: String)

/**
 * A procedure with the restriction under which it is declared.
 */
case class ProcRestricted(proc: Proc, restriction: Expr)

/**
 * The generators of data sorts: constants and constructor functions, free if distinct constructor
 * terms are unequal.
 */
case class Gen(gensortlist: List[kiv.expr.Sort], genconstlist: List[Expr], genfctlist: List[Expr], freep: Boolean)

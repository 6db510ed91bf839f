package kiv.lemmabase

import kiv.proof.Seq
import kiv.prog.Pdl
import kiv.spec.Gen

/**
 * A lemma: its name, its sequent, its features (such as simp, forward, cut), the generator of a
 * generated-by lemma, the declarations of a declaration lemma, and its status.
 */
case class Lemmainfo(lemmaname: String, thelemma: Seq, simpfeatures: List[String] = Nil,
                     lemmagen: Option[Gen] = None, lemmadecl: Option[Pdl] = None,
                     is_axiom: Boolean = false, strongvalidp: Boolean = true, weakvalidp: Boolean = true,
                     is_siginvalid: Boolean = false, provedp: Boolean = false, proofexistsp: Boolean = false)

/**
 * A lemma still to be proved.
 */
case class Lemmagoal(lemmaname: String, thelemma: Seq)

class LemmainfoList(val Lemmainfolist: List[Lemmainfo]) {
  def get_lemma(name: String): Lemmainfo = kiv.util.primitive.find((l: Lemmainfo) => l.lemmaname == name, Lemmainfolist)
}

object LemmainfoList {
  import scala.language.implicitConversions
  implicit def toLemmainfoList(l: List[Lemmainfo]): LemmainfoList = new LemmainfoList(l)
}

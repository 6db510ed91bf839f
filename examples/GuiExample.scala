import jkiv.{GlobalProperties, KIVSystem}
import kiv.communication.{AxiomGraphEdge, AxiomGraphNode}
import kiv.kivstate.startkiv
import kiv.lemmabase.Lemmainfo

/**
 * Does the prover's part for the screens that only the prover opens, on input given as arguments:
 *   input KIND LABEL CHOICE...   KIND: Input, InputOpt, Buttonlist, Optbutlist or Choicelist
 *   axiomgraph NAME[:STATUS]... FROM->TO...   STATUS: axiom, weak, invalid, siginvalid, proved, proof, open, none
 */
object GuiExample {
  def main(args: Array[String]) {
    args(0) match {
      case "input" => input(args)
      case "axiomgraph" => axiomgraph(args)
    }
  }

  /** Starts the GUI side, has the prover side ask, then serves the GUI's commands until its windows are closed. */
  private def prover(ask: => Unit) {
    GlobalProperties.initStatic(false, false)
    new Thread(new KIVSystem(Thread.currentThread)).start()
    ask
    startkiv.startdcosi()
    System.exit(0)
  }

  private def input(args: Array[String]) = prover {
    val kind = args(1)
    KIVSystem.openInput(args(2), args.drop(3).toList, kind == "Choicelist", kind.startsWith("Input"),
                        kind.contains("Opt"), kind, null)
  }

  private def axiomgraph(args: Array[String]) = prover {
    val (edges, nodes) = args.tail.toList.partition(_.contains("->"))
    KIVSystem.openAxiomGraph().update(
      nodes.map(_.split(":") match { case Array(name, status) => AxiomGraphNode(name, lemma(name, status))
                                     case Array(name) => AxiomGraphNode(name, lemma(name, "open")) }),
      Nil, Map(), edges.map(_.split("->") match { case Array(from, to) => AxiomGraphEdge(from, to) }), Nil)
  }

  private def lemma(name: String, status: String): Option[Lemmainfo] = {
    val l = Lemmainfo(name, kiv.proof.Seq(Nil, Nil))
    status match {
      case "none" => None
      case "axiom" => Some(l.copy(is_axiom = true))
      case "weak" => Some(l.copy(strongvalidp = false))
      case "invalid" => Some(l.copy(strongvalidp = false, weakvalidp = false))
      case "siginvalid" => Some(l.copy(is_siginvalid = true))
      case "proved" => Some(l.copy(provedp = true))
      case "proof" => Some(l.copy(proofexistsp = true))
      case "open" => Some(l)
    }
  }
}

package kiv.communication

import kiv.lemmabase.Lemmainfo

/** A node of the axiom graph: a lemma's name, with its Lemmainfo if there is a lemma. */
case class AxiomGraphNode(id: String, lemma: Option[Lemmainfo]) extends Node[String]

case class AxiomGraphEdge(source: String, target: String) extends Edge[String]

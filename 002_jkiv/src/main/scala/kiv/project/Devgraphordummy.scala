package kiv.project

/** A development graph, or the dummy that stands for none. */
abstract class Devgraphordummy extends Serializable

case object Dummydevgraph extends Devgraphordummy

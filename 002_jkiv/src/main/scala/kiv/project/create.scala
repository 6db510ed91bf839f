package kiv.project

/**
 * Stand-in for building a project's development graph, which needs the prover core that is not
 * part of this build: it answers that it did not work, with the dummy.
 */
object create {
  def create_devgraph(name: String): (Boolean, Devgraphordummy) = (false, Dummydevgraph)
}

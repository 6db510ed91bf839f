// Stand-in for building a project's development graph, which needs the prover core that is not part
// of this build: create_devgraph answers that it did not work, with the dummy.
package kiv.project

object create {
  def create_devgraph(name: String): (Boolean, Devgraphordummy) = (false, Dummydevgraph)
}

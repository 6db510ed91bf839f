package jkiv.visualization

/**
 * Ein gerichteter Graph: Knoten und Kanten (von, nach, Beschriftung).
 */
case class Graph2[N, E](nodes: Set[N], edges: Set[(N, N, E)])

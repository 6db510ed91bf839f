/*
 * Read-only edge description: both endpoint ids and a dashed flag.
 */
package jkiv.graph

trait EdgeView[NodeId] {

    def sourceId: NodeId
    def targetId: NodeId

    def isDashed: Boolean

}

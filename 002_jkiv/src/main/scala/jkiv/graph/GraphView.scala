/*
 * Keeps graph data in sync with a JGraphX mxGraph for display, adding node hiding through
 * NodeHidingModule. Construction sets fixed default styles on the graph's stylesheet and registers
 * a "ROUNDED" cell style. updateNode first lets the structure accept the change, then copies the
 * node's colour, font, border, shape, size, label and visibility onto its mx cell. Selection is
 * translated between mx cells and node views in both directions. Batches of changes should be
 * wrapped in beginUpdate and endUpdate.
 */
package jkiv.graph

import java.awt.{Color, Font}

import collection.JavaConversions._
import com.mxgraph.model.mxCell
import com.mxgraph.util.mxConstants
import com.mxgraph.view.mxGraph
import com.mxgraph.util.mxRectangle

/**
 * Represents a model of graph-theoretic data.
 */
class GraphView[NodeId,
                NodeViewT <: NodeView[NodeId],
                EdgeViewT <: EdgeView[NodeId]]
        extends GraphStructure[NodeId, NodeViewT, EdgeViewT]
                with NodeHidingModule[NodeId, NodeViewT, EdgeViewT] {

    val ScissorSymbol = "\u2702"

    val graph = new mxGraph() {

        // Vertex cells hold their node view as value and show its label text; edges return null,
        // so they show no label.
        override def convertValueToString(obj: Object): String = {
            val cell = obj.asInstanceOf[mxCell]
            if (cell.isVertex) {
                cell.getValue.asInstanceOf[NodeView[NodeId]].label.text
            } else {
                null
            }
        }

    }

    val defaultEdgeStyle = graph.getStylesheet.getDefaultEdgeStyle
    val defaultNodeStyle = graph.getStylesheet.getDefaultVertexStyle
    def getNodes() = nodesByNames

    // This must stay below the two style fields, since Scala initialises fields in order and init
    // would otherwise see null.
    init()

    def init() {
        graph.setAllowDanglingEdges(false)

        defaultEdgeStyle.put(mxConstants.STYLE_EDITABLE, "0")
        defaultEdgeStyle.put(mxConstants.STYLE_ROUNDED, "1")

        graph.setCellsDisconnectable(false)

        defaultNodeStyle.put(mxConstants.STYLE_EDITABLE, "0")

        setStyle
    }

    /**
     * Pads a single hex digit, e.g. "a" becomes "0a", so each channel takes exactly two
     * characters.
     */
    protected[graph] def pad2Digits(number: String) =
        if (number.length < 2) {
            "0" + number
        } else {
            number
        }

    /**
     * Example: Color(255, 8, 0) gives "ff", "08", "00", so the result is "#FF0800".
     */
    protected[graph] def toRGBString(color: Color): String = {
        val red = pad2Digits(Integer.toHexString(color.getRed))
        val green = pad2Digits(Integer.toHexString(color.getGreen))
        val blue = pad2Digits(Integer.toHexString(color.getBlue))
        ("#" + red + green + blue).toUpperCase
    }

    protected[graph] def beginUpdate() {
        graph.getModel.beginUpdate
    }

    /**
     * The graph is refreshed before the model update is closed; calls must pair with beginUpdate.
     */
    protected[graph] def endUpdate() {
        graph.refresh()
        graph.getModel.endUpdate
    }

    /**
     * Darkens each channel by 48, clamped at 0; e.g. (30, 100, 200) becomes (0, 52, 152).
     */
    protected[graph] def makeGradientColor(color: Color) =
        new Color(Math.max(color.getRed - 48, 0),
                  Math.max(color.getGreen - 48, 0),
                  Math.max(color.getBlue - 48, 0))

    /**
     * Styling runs only when the base update succeeds, and the cell is looked up under the node's
     * new id.
     */
    protected[graph] override def updateNode(oldId: NodeId, node: NodeViewT): Boolean = {
        val ok = super.updateNode(oldId, node)
        if (ok) {
            val mxNode = nodesByNames(node.id)
            val mxNodes = Array[Object](mxNode)

            val color = node.nodeStyle.color
            val gradientColor = makeGradientColor(color)
            graph.setCellStyles(mxConstants.STYLE_FILLCOLOR, toRGBString(color), mxNodes)
            graph.setCellStyles(mxConstants.STYLE_GRADIENTCOLOR, toRGBString(gradientColor), mxNodes)
            // The fill fades downward from the node colour to its darker gradient colour.
            graph.setCellStyles(mxConstants.STYLE_GRADIENT_DIRECTION, "south", mxNodes)

            graph.setCellStyles(mxConstants.STYLE_FONTFAMILY, node.label.font.getFontName, mxNodes)
            graph.setCellStyles(mxConstants.STYLE_FONTSIZE, node.label.font.getSize.toString, mxNodes)
            graph.setCellStyles(mxConstants.STYLE_FONTSTYLE, toMxFontStyle(node.label.font.getStyle), mxNodes)

            graph.setCellStyles(mxConstants.STYLE_STROKECOLOR, toRGBString(node.nodeStyle.border.color), mxNodes)
            graph.setCellStyles(mxConstants.STYLE_STROKEWIDTH, s"${node.nodeStyle.border.strength}", mxNodes)

            graph.setCellStyles(mxConstants.STYLE_SHAPE, node.nodeStyle.shape, mxNodes)

            graph.cellLabelChanged(mxNode, node, false)
            graph.resizeCell(mxNode, new mxRectangle(0, 0, node.nodeStyle.width, node.nodeStyle.height))
            graph.cellsToggled(mxNodes, node.isVisible)
        }
        ok
    }

    /**
     * Only the four AWT combinations are matched; any other style value throws a MatchError.
     */
    protected[graph] def toMxFontStyle(awtStyle: Int): String =
        awtStyle match {
            case Font.PLAIN  => "0"
            case Font.BOLD   => mxConstants.FONT_BOLD.toString
            case Font.ITALIC => mxConstants.FONT_ITALIC.toString
            case style if style == (Font.BOLD | Font.ITALIC) =>
                (mxConstants.FONT_BOLD | mxConstants.FONT_ITALIC).toString
        }

    def setStyle(){
        val stylesheet = graph.getStylesheet

        val style : Map[String, String] = Map(
            mxConstants.STYLE_MOVABLE -> "0",
            mxConstants.STYLE_OPACITY -> "100",
            mxConstants.STYLE_FONTCOLOR -> "#000000",
            mxConstants.STYLE_STROKECOLOR -> "#000000",
            mxConstants.STYLE_ROUNDED -> "1",
            mxConstants.STYLE_SPACING_TOP -> "2.5"
        )
        // The Scala map is passed where JGraphX expects a Java map, relying on the JavaConversions
        // import.
        stylesheet.putCellStyle("ROUNDED", style)

    }
    def setSelection(nodes: List[NodeViewT]) {
        graph.setSelectionCells(nodes.map(n => nodesByNames(n.id)))
    }

    /**
     * Edge cells are dropped, and each remaining vertex's value is cast back to the node view
     * type.
     */
    def getSelection: List[NodeViewT] =
        graph
                .getSelectionCells
                .toList
                .map(_.asInstanceOf[mxCell])
                .filter(_.isVertex)
                .map(_.getValue.asInstanceOf[NodeViewT])
}

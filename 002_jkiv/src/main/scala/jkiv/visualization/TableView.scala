/*
 * A Swing table that shows the TableModel passed to its constructor.
 */
package jkiv.visualization

import scala.swing.Table
import javax.swing.table.TableModel

class TableView(name:String, _model:TableModel) extends Table {

  this.model = _model

}

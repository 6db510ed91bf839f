/*
 * Beaver token carrying its value and immutable line, column, position and length, each exposed
 * through a getter.
 */
package kiv.parser;

import beaver.Symbol;

public class Terminal extends Symbol {
  
  private final int line;
  private final int column;
  /**
   * Absolute offset, kept only here because the Symbol constructor gets line, column and length.
   */
  private final int position;
  private final int length;

  public Terminal(short id, int line, int column, int position, int length, Object value) {
    super(id, line, column, length, value);
    this.line = line;
    this.column = column;
    this.position = position;
    this.length = length;
  }

  public int getLine() {
    return line;
  }

  public int getColumn() {
    return column;
  }

  public int getPosition() {
    return position;
  }
  
  public int getLength() {
    return length;
  }

}
